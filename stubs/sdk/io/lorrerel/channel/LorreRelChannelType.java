// LorreRel SDK stand-in: the sign-in channels.
package io.lorrerel.channel;

public enum LorreRelChannelType {
    NONE, GOOGLE, GOOGLEPLAY, FACEBOOK, NAVER, LINE, TWITTER, APPLE
}
