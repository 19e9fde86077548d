// LorreRel SDK stand-in: how the agree dialog looks.
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAgreeBuilder {
    final String title;
    final boolean showNightPush;

    public LorreRelAgreeBuilder(String json) throws JSONException {
        JSONObject builder = new JSONObject(json);
        title = builder.optString("title", LorreRel.AGREE_TITLE);
        showNightPush = builder.optBoolean("showNightPush", true);
    }
}
