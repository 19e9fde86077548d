// Stand-in for the Google Play Games channel of the LorreRel Android SDK and for Play Games behind it (not the real
// ones): each achievement's steps and unlocked state and each leaderboard's best score are kept on the device.
package io.lorrerel.channel.google.playgame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import io.lorrerel.channel.LorreRelSignin;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelDialog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LorreRelGooglePlaygame extends LorreRelSignin {
    private static final String STEPS = "playgames.steps.";
    private static final String UNLOCKED = "playgames.unlocked.";
    private static final String SCORE = "playgames.score.";

    private static SharedPreferences device() {
        return LorreRel.getInstance().prefs();
    }

    private static JSONArray achievements() {
        JSONArray achievements = LorreRel.getInstance().server().dashboard.optJSONArray("achievements");
        return achievements == null ? new JSONArray() : achievements;
    }

    /** Adds the steps up to the achievement's total, where it is unlocked; one without steps unlocks at once. */
    public void incrementAchievement(String id, int count) {
        JSONArray achievements = achievements();
        for (int i = 0; i < achievements.length(); i++) {
            int total = achievements.optJSONObject(i).optInt("steps");
            if (achievements.optJSONObject(i).optString("id").equals(id)) {
                // Play Games reports an error when an achievement that has no steps is
                // incremented. This stub unlocks it instead, because its total of 0 clamps the
                // steps to 0, which equals the total.
                int steps = (int) Math.min(total, (long) device().getInt(STEPS + id, 0) + count);
                device().edit().putInt(STEPS + id, steps)
                        .putBoolean(UNLOCKED + id, steps == total || device().getBoolean(UNLOCKED + id, false)).apply();
                return;
            }
        }
        Log.w("LorreRel", "Unknown achievement " + id);
    }

    /** Keeps the best score. */
    public void submitScore(String id, int score) {
        // Play Games keeps the best score by the leaderboard's own ranking, which can put lower
        // scores first. This stub always keeps the highest score, and it keeps it only on this
        // device.
        if (score > device().getInt(SCORE + id, Integer.MIN_VALUE)) {
            device().edit().putInt(SCORE + id, score).apply();
        }
    }

    /** What Play Games reports of the achievement. */
    private static JSONObject state(JSONObject achievement) {
        String id = achievement.optString("id");
        return new JSONObject(Map.of("id", id, "name", achievement.optString("name"),
                "unlocked", device().getBoolean(UNLOCKED + id, false),
                "currentSteps", device().getInt(STEPS + id, 0), "totalSteps", achievement.optInt("steps")));
    }

    public LorreRelAchievementInfo loadAchievements() {
        JSONArray achievements = achievements();
        JSONArray list = new JSONArray();
        for (int i = 0; i < achievements.length(); i++) {
            list.put(state(achievements.optJSONObject(i)));
        }
        return new LorreRelAchievementInfo(list);
    }

    public void showAchievement(Activity activity) {
        LorreRelDialog dialog = new LorreRelDialog(activity, "Achievements");
        JSONArray list = loadAchievements().achievements;
        for (int i = 0; i < list.length(); i++) {
            JSONObject achievement = list.optJSONObject(i);
            dialog.text(achievement.optString("name") + ": " + (achievement.optBoolean("unlocked") ? "unlocked" : "locked")
                    + (achievement.optInt("totalSteps") > 0 ? " " + achievement.optInt("currentSteps") + "/" + achievement.optInt("totalSteps") : ""));
        }
        dialog.button("Close", v -> dialog.dismiss());
        dialog.show();
    }

    public void showLeaderboard(Activity activity) {
        LorreRelDialog dialog = new LorreRelDialog(activity, "Leaderboards");
        for (Map.Entry<String, ?> entry : device().getAll().entrySet()) {
            if (entry.getKey().startsWith(SCORE)) {
                dialog.text(entry.getKey().substring(SCORE.length()) + ": " + entry.getValue());
            }
        }
        dialog.button("Close", v -> dialog.dismiss());
        dialog.show();
    }
}
