// Stand-in for the Naver sign-in channel of the LorreRel Android SDK (not the real SDK).
package io.lorrerel.channel.naver;

import io.lorrerel.channel.LorreRelSignin;

public class LorreRelNaver extends LorreRelSignin {
}
