// LorreRel SDK stand-in: the player's achievements.
package io.lorrerel.channel.google.playgame;

import org.json.JSONArray;

public class LorreRelAchievementInfo {
    final JSONArray achievements;

    LorreRelAchievementInfo(JSONArray achievements) {
        this.achievements = achievements;
    }

    public String toJSONString() {
        return achievements.toString();
    }
}
