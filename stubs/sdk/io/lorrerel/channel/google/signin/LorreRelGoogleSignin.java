// Stand-in for the Google sign-in channel of the LorreRel Android SDK (not the real SDK).
package io.lorrerel.channel.google.signin;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelGoogleSignin extends LorreRelSignin {
}
