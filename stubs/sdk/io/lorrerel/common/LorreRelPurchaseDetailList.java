// LorreRel SDK stand-in: the store's products.
package io.lorrerel.common;

import org.json.JSONArray;

public class LorreRelPurchaseDetailList {
    private final JSONArray products;

    LorreRelPurchaseDetailList(JSONArray products) {
        this.products = products;
    }

    public String toJSONString() {
        return products.toString();
    }
}
