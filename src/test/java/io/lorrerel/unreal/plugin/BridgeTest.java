/*
 * Base for the bridge tests. Before each test it clears what the shadow bridge recorded, builds a
 * fresh Activity and calls setup with demo, so setup's own callback is always recorded first. last
 * and json read back the recorded native callbacks.
 */
package io.lorrerel.unreal.plugin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts an Activity and sets the bridge up, as the Unreal game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {
    protected Activity activity;

    @Before
    public void setUpBridge() {
        // The shadow's lists are static, so without clearing them a callback from an earlier test
        // could be read as this test's.
        ShadowLorreRelUnrealBridge.calls.clear();
        ShadowLorreRelUnrealBridge.missingLibraries.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LorreRelUnrealBridge.setup(activity, "demo");
    }

    /** The payload of the last callback of that name, "" for one without, or null when none came. */
    protected static String last(String name) {
        // Idles first so that callbacks posted to the main looper are recorded before the scan.
        shadowOf(getMainLooper()).idle();
        String payload = null;
        // Overwrites on each match, so the last callback of that name wins; an entry with only a
        // name means no payload.
        for (String[] call : ShadowLorreRelUnrealBridge.calls) {
            if (call[0].equals(name)) {
                payload = call.length > 1 ? call[1] : "";
            }
        }
        return payload;
    }

    protected static JSONObject json(String name) throws JSONException {
        return new JSONObject(last(name));
    }
}
