// Stand-in for the Twitter sign-in channel of the LorreRel Android SDK (not the real SDK).
package io.lorrerel.channel.twitter;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelTwitter extends LorreRelSignin {
}
