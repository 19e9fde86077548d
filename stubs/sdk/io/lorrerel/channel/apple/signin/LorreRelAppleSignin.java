// LorreRel SDK stand-in: the Apple sign-in channel.
package io.lorrerel.channel.apple.signin;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelAppleSignin extends LorreRelSignin {
}
