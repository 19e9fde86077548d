// LorreRel SDK stand-in: the answer of a server call.
package io.lorrerel.common;

public interface LorreRelNetworkListener<T> extends LorreRelListener<T> {
}
