// Stand-in for the LINE sign-in channel of the LorreRel Android SDK (not the real SDK).
package io.lorrerel.channel.line;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelLine extends LorreRelSignin {
}
