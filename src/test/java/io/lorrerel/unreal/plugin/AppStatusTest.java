/*
 * Checks how maintenance and update statuses from server data reach the login callbacks and the
 * status popup. Each test that needs a status rewrites the server data and calls setup again.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.lorrerel.unreal.example.UnrealHost;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class AppStatusTest extends BridgeTest {
    /**
     * Server data with one status each: maintenance with a message and a start and end, update
     * with a message and a version.
     */
    private static final String MAINTENANCE = "{\"maintenance\":{\"message\":\"Down\",\"startedAt\":0,\"endedAt\":4102444800000}}";
    private static final String UPDATE = "{\"update\":{\"message\":\"New\",\"version\":\"2.0\",\"versionCode\":2}}";

    /** Sets the bridge up again with that server data. */
    private void serve(String data) throws Exception {
        // Writes the data to a temp file and points the lorrerel.server property at it. setup runs
        // after the property is set so that it reads that file.
        File file = File.createTempFile("lorrerel-server", ".json");
        Files.writeString(file.toPath(), data);
        System.setProperty("lorrerel.server", file.getPath());
        setup(activity, "demo");
    }

    /**
     * Clears the property after each test, so a later test's setup does not read this test's file.
     */
    @After
    public void bundledServer() {
        System.clearProperty("lorrerel.server");
    }

    @Test
    public void checkAppStatusSucceedsWithNothingInForce() {
        checkAppStatus();
        assertEquals("", last("nativeOnSdkCheckAppStatusSuccess"));
    }

    @Test
    public void checkAppStatusReportsThroughTheLoginCallbacks() throws Exception {
        serve(MAINTENANCE);
        checkAppStatus();
        // The status payload is JSON whose type is maintenance or needupdate, and it arrives
        // through the login callbacks, not the check-status ones.
        assertEquals("maintenance", json("nativeOnSdkLoginMaintenance").getString("type"));
        serve(UPDATE);
        checkAppStatus();
        assertEquals("needupdate", json("nativeOnSdkLoginNeedUpdate").getString("type"));
    }

    @Test
    public void laterOnTheNeedUpdatePopupCompletesTheLogin() throws Exception {
        serve(UPDATE);
        login(activity, "GOOGLE");
        String status = last("nativeOnSdkLoginNeedUpdate");
        showAppStatusPopup(activity, status);
        UnrealHost.click("Later");
        // resultPayload is a JSON string that itself holds the member. Later on the popup sends
        // login success for that same member.
        String member = new JSONObject(new JSONObject(status).getString("resultPayload")).getString("memberid");
        assertEquals(member, json("nativeOnSdkLoginSuccess").getString("memberid"));
    }

    @Test
    public void closeOnTheMaintenancePopupClosesTheApp() throws Exception {
        serve(MAINTENANCE);
        login(activity, "GOOGLE");
        showAppStatusPopup(activity, last("nativeOnSdkLoginMaintenance"));
        assertTrue(UnrealHost.shownTexts().contains("Down"));
        UnrealHost.click("Close");
        assertEquals("", last("nativeOnSdkAppClose"));
    }

    @Test
    public void aStatusWithoutStartOrOfAnotherTypeOpensNothing() {
        // The first status lacks startedAt and the second has the type in different case; neither
        // opens a dialog.
        showAppStatusPopup(activity, "{\"type\":\"maintenance\",\"endedAt\":1}");
        showAppStatusPopup(activity, "{\"type\":\"Maintenance\",\"startedAt\":0,\"endedAt\":1}");
        assertEquals(List.of(), UnrealHost.shownTexts());
    }
}
