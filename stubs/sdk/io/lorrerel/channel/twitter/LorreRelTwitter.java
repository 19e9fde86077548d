// LorreRel SDK stand-in: the Twitter sign-in channel.
package io.lorrerel.channel.twitter;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelTwitter extends LorreRelSignin {
}
