// LorreRel SDK stand-in: the LINE sign-in channel.
package io.lorrerel.channel.line;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelLine extends LorreRelSignin {
}
