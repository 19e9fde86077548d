// LorreRel SDK stand-in: the notice dialog, a button per notice.
package io.lorrerel.common;

import android.app.Activity;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LorreRelNoticeDialog extends LorreRelDialog {
    private static final String HIDDEN_ON = "noticeHiddenOn";

    public interface onSchemeListener {
        void onReceive(String scheme);
    }

    private LorreRelNoticeDialog(Activity activity) {
        super(activity, "Notices");
    }

    /** The notices of that type, or with a null type every notice unless they are hidden for today. */
    static void show(Activity activity, String type, boolean showTodayButton, onSchemeListener listener) {
        SharedPreferences prefs = LorreRel.getInstance().prefs();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (type == null && today.equals(prefs.getString(HIDDEN_ON, null))) {
            return;
        }
        LorreRelNoticeDialog dialog = new LorreRelNoticeDialog(activity);
        JSONArray notices = LorreRel.getInstance().server().dashboard.optJSONArray("notices");
        boolean empty = true;
        for (int i = 0; notices != null && i < notices.length(); i++) {
            JSONObject notice = notices.optJSONObject(i);
            if (type == null || type.equals(notice.optString("type"))) {
                empty = false;
                String scheme = notice.optString("scheme");
                dialog.button(notice.optString("title"), v -> {
                    if (!scheme.isEmpty()) {
                        dialog.dismiss();
                        listener.onReceive(scheme);
                    }
                });
            }
        }
        if (empty) {
            return;
        }
        if (showTodayButton) {
            dialog.button("Don't show today", v -> {
                prefs.edit().putString(HIDDEN_ON, today).apply();
                dialog.dismiss();
            });
        }
        dialog.button("Close", v -> dialog.dismiss());
        dialog.show();
    }
}
