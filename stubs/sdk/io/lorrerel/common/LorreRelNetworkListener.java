// Stand-in for the LorreRel Android SDK (not the real SDK): the answer of a server call.
package io.lorrerel.common;

public interface LorreRelNetworkListener<T> extends LorreRelListener<T> {
}
