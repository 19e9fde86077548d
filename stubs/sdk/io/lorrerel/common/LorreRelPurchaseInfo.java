// Stand-in for the LorreRel Android SDK (not the real SDK): a paid order.
package io.lorrerel.common;

import org.json.JSONObject;

public class LorreRelPurchaseInfo {
    private final JSONObject order;

    LorreRelPurchaseInfo(JSONObject order) {
        this.order = order;
    }

    public String toJSONString() {
        return order.toString();
    }
}
