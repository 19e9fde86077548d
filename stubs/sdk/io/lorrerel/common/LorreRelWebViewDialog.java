// LorreRel SDK stand-in: a web page in a dialog.
package io.lorrerel.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelWebViewDialog extends LorreRelDialog {
    private final onWebListener listener;

    public interface onWebListener {
        void onWebviewClose(JSONObject userdata);
    }

    LorreRelWebViewDialog(Activity activity, String url, boolean javascript, onWebListener listener) {
        super(activity, url);
        this.listener = listener;
        WebView web = add(new WebView(activity));
        if (javascript) {
            web.getSettings().setJavaScriptEnabled(true);
            web.addJavascriptInterface(this, "LorreRel");
        }
        web.loadUrl(url);
        button("Close", v -> finish(null));
    }

    /** The page's way out, as LorreRel.close(json): the dialog closes with the page's data. */
    @JavascriptInterface
    public void close(String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                finish(new JSONObject(json));
            } catch (JSONException | NullPointerException e) {
                finish(null);
            }
        });
    }

    private void finish(JSONObject userdata) {
        dismiss();
        if (listener != null) {
            listener.onWebviewClose(userdata);
        }
    }
}
