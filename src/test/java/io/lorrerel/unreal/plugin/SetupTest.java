/*
 * Checks that setup reports success and registers a channel for each of seven login types, so
 * every login succeeds.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SetupTest extends BridgeTest {
    @Test
    public void setupRegistersEveryChannelAndCallsBack() throws Exception {
        assertEquals("LorreRelSDK Setup Completed!", last("nativeOnSdkSetupSuccess"));
        for (String type : new String[] {"APPLE", "GOOGLE", "FACEBOOK", "NAVER", "LINE", "TWITTER", "GOOGLEPLAY"}) {
            login(activity, type);
            // The part before the first dash of the userid must be the lower-case type.
            assertEquals(type.toLowerCase(), json("nativeOnSdkLoginSuccess").getString("userid").split("-")[0]);
        }
        assertNull(last("nativeOnSdkLoginFailure"));
    }
}
