// LorreRel SDK stand-in: the Naver sign-in channel.
package io.lorrerel.channel.naver;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelNaver extends LorreRelSignin {
}
