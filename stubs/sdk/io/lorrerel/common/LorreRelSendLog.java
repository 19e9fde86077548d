// LorreRel SDK stand-in: sends the character info to the server.
package io.lorrerel.common;

public class LorreRelSendLog {
    public static boolean characterInfo(LorreRelSendLogCharacter character) {
        LorreRelServer.Member member = LorreRel.getInstance().server().member();
        if (member == null) {
            return false;
        }
        member.character = character;
        return true;
    }
}
