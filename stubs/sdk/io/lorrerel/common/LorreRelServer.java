// Stand-in for the LorreRel game server (not a real server): members, their session and data, in memory; its
// dashboard data comes from lorrerel-server.json, or from the file that the system property lorrerel.server names.
package io.lorrerel.common;

import io.lorrerel.channel.LorreRelUserInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelServer {
    public final JSONObject dashboard;
    public LorreRelUserInfo session;
    private Member current;
    private final List<Member> members = new ArrayList<>();
    final Map<String, String> agreeKeys = new HashMap<>();
    final Set<String> transactions = new HashSet<>();
    final List<JSONObject> purchases = new ArrayList<>();

    public static class Member {
        public final String id = UUID.randomUUID().toString();
        /** Channel name to the channel's userid, in the order linked. */
        public final Map<String, String> links = new LinkedHashMap<>();
        final Set<String> coupons = new HashSet<>();
        JSONObject userData = new JSONObject();
        public LorreRelSendLogCharacter character;
        boolean push = true;
        boolean night;
        boolean ad;
    }

    LorreRelServer() {
        String file = System.getProperty("lorrerel.server");
        try (InputStream in = file != null ? new FileInputStream(file) : getClass().getResourceAsStream("/lorrerel-server.json")) {
            dashboard = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The server's data can't be read", e);
        }
    }

    private Member find(String channel, String userid) {
        for (Member member : members) {
            if (userid.equals(member.links.get(channel))) {
                return member;
            }
        }
        return null;
    }

    /** The logged-in member, or null. */
    public Member member() {
        return current;
    }

    /** Logs in the member linked to that account, made anew when there is none, with a new token. */
    public LorreRelUserInfo login(String channel, String userid) {
        current = find(channel, userid);
        if (current == null) {
            current = new Member();
            current.links.put(channel, userid);
            members.add(current);
        }
        session = new LorreRelUserInfo(userid, "", "", "", UUID.randomUUID().toString());
        session.setMemberid(current.id);
        return session;
    }

    public void logout() {
        current = null;
        session = null;
    }

    /** False when the account is linked already, or the member has that channel. */
    public boolean link(String channel, String userid) {
        if (find(channel, userid) != null || current.links.containsKey(channel)) {
            return false;
        }
        current.links.put(channel, userid);
        return true;
    }

    /** False when the channel isn't linked, or is the member's last. */
    public boolean unlink(String channel) {
        if (!current.links.containsKey(channel) || current.links.size() == 1) {
            return false;
        }
        current.links.remove(channel);
        return true;
    }

    public void deleteMember() {
        members.remove(current);
    }
}
