// LorreRel SDK stand-in: the Google sign-in channel.
package io.lorrerel.channel.google.signin;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelGoogleSignin extends LorreRelSignin {
}
