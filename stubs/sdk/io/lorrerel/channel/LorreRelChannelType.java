// Stand-in for the LorreRel Android SDK (not the real SDK): the sign-in channels.
package io.lorrerel.channel;

public enum LorreRelChannelType {
    NONE, GOOGLE, GOOGLEPLAY, FACEBOOK, NAVER, LINE, TWITTER, APPLE
}
