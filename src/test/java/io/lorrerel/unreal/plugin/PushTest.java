/*
 * Checks the FCM token, local pushes scheduled as alarms, and the member's three push flags.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import org.json.JSONObject;
import org.junit.Test;

public class PushTest extends BridgeTest {
    @Test
    public void theFCMTokenIsKeptForTheInstall() {
        // The token has 36 characters and stays the same across calls.
        assertEquals(36, getFCMToken().length());
        assertEquals(getFCMToken(), getFCMToken());
    }

    @Test
    public void aLocalPushIsScheduledUntilCancelled() {
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // Hour 25 is rejected with -1. A valid time with seconds returns id 1 and schedules
        // exactly one alarm, which cancelling that id removes.
        assertEquals(-1, sendLocalPush(activity, "2030-01-01 25:00", "Energy", "Full"));
        assertEquals(1, sendLocalPush(activity, "2030-01-01 10:00:00", "Energy", "Full"));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(cancelLocalPush(activity, 1));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Joins enable, night and ad with spaces so one assertion checks all three flags.
     */
    private static String flags() throws Exception {
        JSONObject status = new JSONObject(getPushStatus());
        return status.getBoolean("enable") + " " + status.getBoolean("night") + " " + status.getBoolean("ad");
    }

    @Test
    public void pushSettingsAreTheMembers() throws Exception {
        setPush(false);
        // Changing a push setting fails before login.
        assertNotNull(last("nativeOnSdkPushFailure"));
        login(activity, "GOOGLE");
        // A new member starts with push on and night and ad off.
        assertEquals("true false false", flags());
        setPush(false);
        setPushNightStatus(true);
        setPushAdStatus(true);
        assertEquals("false true true", flags());
        // setPushStatus sets all three flags at once and sends a success with no payload.
        setPushStatus(true, false, false);
        assertEquals("", last("nativeOnSdkPushStatusSuccess"));
        assertEquals("true false false", flags());
    }
}
