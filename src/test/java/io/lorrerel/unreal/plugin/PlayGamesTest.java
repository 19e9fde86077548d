/*
 * Checks the Play Games calls after a GOOGLEPLAY login: achievements unlocked and incremented, a
 * leaderboard score, and the dialogs that list them.
 */
package io.lorrerel.unreal.plugin;

import static io.lorrerel.unreal.plugin.LorreRelUnrealBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.lorrerel.unreal.example.UnrealHost;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class PlayGamesTest extends BridgeTest {
    @Test
    public void achievementsAreUnlockedAndIncremented() throws Exception {
        loadAchievement(activity);
        // Loading fails before any Play Games sign-in.
        assertNotNull(last("nativeOnSdkLoadAchievementFailure"));
        login(activity, "GOOGLEPLAY");
        unlockAchievement(activity, "first_login");
        incrementAchievement(activity, "ten_wins", "3");
        // The steps stay at 3 because 3.5 is not a whole number. This leaves ten_wins locked at 3
        // of 10.
        incrementAchievement(activity, "ten_wins", "3.5");
        loadAchievement(activity);
        JSONArray achievements = new JSONArray(last("nativeOnSdkLoadAchievementSuccess"));
        // Index 0 is first_login and index 1 is ten_wins, the order the dialog lists them in.
        assertEquals(true, achievements.getJSONObject(0).getBoolean("unlocked"));
        JSONObject wins = achievements.getJSONObject(1);
        assertEquals("3 false", wins.getInt("currentSteps") + " " + wins.getBoolean("unlocked"));
        showAchievement(activity);
        assertEquals(List.of("Achievements", "First login: unlocked", "Ten wins: locked 3/10", "<Close>"), UnrealHost.shownTexts());
    }

    @Test
    public void aLeaderboardKeepsTheBestScore() {
        login(activity, "GOOGLEPLAY");
        submitScoreLeaderboard(activity, "stage1", "100");
        submitScoreLeaderboard(activity, "stage1", "50");
        // A lower score and the non-number 999x both leave 100 as the best score.
        submitScoreLeaderboard(activity, "stage1", "999x");
        showLeaderboard(activity);
        assertEquals(List.of("Leaderboards", "stage1: 100", "<Close>"), UnrealHost.shownTexts());
    }
}
