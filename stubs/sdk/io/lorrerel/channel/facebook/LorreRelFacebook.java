// LorreRel SDK stand-in: the Facebook sign-in channel.
package io.lorrerel.channel.facebook;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelFacebook extends LorreRelSignin {
}
