// LorreRel SDK stand-in: what the player agreed to.
package io.lorrerel.common;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAgreeInfo {
    final boolean agreeTerms;
    final boolean agreePrivacy;
    final boolean agreePush;
    final boolean agreeNightPush;

    public LorreRelAgreeInfo(String json) throws JSONException {
        this(new JSONObject(json));
    }

    LorreRelAgreeInfo(JSONObject json) {
        agreeTerms = json.optBoolean("agreeTerms");
        agreePrivacy = json.optBoolean("agreePrivacy");
        agreePush = json.optBoolean("agreePush");
        agreeNightPush = json.optBoolean("agreeNightPush");
    }

    public String toJSONString() {
        return new JSONObject(Map.of("agreeTerms", agreeTerms, "agreePrivacy", agreePrivacy,
                "agreePush", agreePush, "agreeNightPush", agreeNightPush)).toString();
    }
}
