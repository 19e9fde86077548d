// LorreRel SDK stand-in: a failure as it reaches a listener.
package io.lorrerel.common;

import java.util.Map;

import org.json.JSONObject;

public class LorreRelError {
    private final int code;
    private final String message;

    public LorreRelError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toJSONString() {
        return new JSONObject(Map.of("code", code, "message", message)).toString();
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
