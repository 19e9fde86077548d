// LorreRel SDK stand-in: the logged-in account.
package io.lorrerel.channel;

import java.util.Map;

import org.json.JSONObject;

public class LorreRelUserInfo {
    final String userid;
    private final String name;
    private final String profileUrl;
    private final String email;
    private final String token;
    private String memberid = "";

    public LorreRelUserInfo(String userid, String name, String profileUrl, String email, String token) {
        this.userid = userid;
        this.name = name;
        this.profileUrl = profileUrl;
        this.email = email;
        this.token = token;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String toJSONString() {
        return new JSONObject(Map.of("userid", userid, "name", name, "profileUrl", profileUrl, "email", email,
                "token", token, "memberid", memberid)).toString();
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
