// LorreRel SDK stand-in: a paid order.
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
