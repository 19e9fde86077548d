// Stand-in for the sign-in providers behind the LorreRel channels (not real ones): each answers at once with this
// install's account for that provider, with no UI. The channel classes extend it.
package io.lorrerel.channel;

import io.lorrerel.common.LorreRel;

import java.util.Locale;

public class LorreRelSignin {
    LorreRelUserInfo signIn(LorreRelChannelType type) {
        String userid = type.name().toLowerCase(Locale.ROOT) + "-" + LorreRel.getInstance().installValue("installId");
        return new LorreRelUserInfo(userid, "", "", "", "");
    }
}
