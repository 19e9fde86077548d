// Stand-in for the Apple sign-in channel of the LorreRel Android SDK (not the real SDK).
package io.lorrerel.channel.apple.signin;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelAppleSignin extends LorreRelSignin {
}
