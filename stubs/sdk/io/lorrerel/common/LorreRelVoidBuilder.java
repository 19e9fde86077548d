// LorreRel SDK stand-in: the texts of the void dialog.
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelVoidBuilder {
    final String title;
    final String message;
    final String button;

    public LorreRelVoidBuilder(String json) throws JSONException {
        JSONObject builder = new JSONObject(json);
        title = builder.optString("title");
        message = builder.optString("message");
        button = builder.optString("button");
    }

    LorreRelVoidBuilder(String title, String message, String button) {
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    public String toString() {
        return "LorreRelVoidBuilder{title=" + title + ", message=" + message + ", button=" + button + "}";
    }
}
