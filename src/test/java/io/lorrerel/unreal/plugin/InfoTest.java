/*
 * Checks character info, logging, member user data, server configs and the device's country and
 * address through the bridge.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import io.lorrerel.common.LorreRel;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InfoTest extends BridgeTest {
    @Test
    public void characterInfoKeepsEachValueUnderItsLowerCasedKey() {
        // Before login, characterInfo returns false.
        assertFalse(characterInfo("{\"Level\":5}"));
        login(activity, "GOOGLE");
        assertFalse(characterInfo("Level 5"));
        assertTrue(characterInfo("{\"Level\":5}"));
        // The key is lower-cased and the value is kept as text, so "Level":5 is stored as level
        // with "5".
        assertEquals("5", LorreRel.getInstance().server().member().character.get("level"));
    }

    @Test
    public void sendLogWritesKnownTypesLedByTheUserid() {
        setLoggerUserid("p1");
        sendLog("w", "game", "low memory");
        sendLog("x", "game", "dropped");
        // With the logger library marked missing, sendLog writes nothing. The type x is dropped
        // too, which leaves one log prefixed with the userid in brackets.
        ShadowLorreRelUnrealBridge.missingLibraries.add(LIB_LORREREL_LOGGER);
        sendLog("w", "game", "no logger");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("game");
        assertEquals(1, logs.size());
        assertEquals("[p1] low memory", logs.get(0).msg);
    }

    @Test
    public void userDataIsTheMembers() throws Exception {
        login(activity, "GOOGLE");
        // A new member's data is {}.
        assertEquals("{}", getUserData());
        setUserData("{\"stage\":3}");
        assertEquals("", last("nativeOnSetUserDataSuccess"));
        assertEquals("{\"stage\":3}", getUserData());
        setUserData("stage 3");
        // Text that is not JSON fails with code -1000 in the payload.
        assertEquals(-1000, json("nativeOnSetUserDataFailure").getInt("code"));
    }

    @Test
    public void configsComeFromTheServer() {
        assertTrue(getConfigs().contains("\"event\":\"winter\""));
        assertEquals("winter", getConfig("event"));
        // An unknown key gives "".
        assertEquals("", getConfig("missing"));
    }

    @Test
    public void countryAndAddressAreTheDevices() {
        // The country follows the default Locale, which is set here before reading it.
        Locale.setDefault(Locale.KOREA);
        assertEquals("KR", getCountry());
        assertNotEquals("", getRemoteIP());
    }
}
