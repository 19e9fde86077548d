// Stand-in for the Facebook sign-in channel of the LorreRel Android SDK (not the real SDK).
package io.lorrerel.channel.facebook;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelFacebook extends LorreRelSignin {
}
