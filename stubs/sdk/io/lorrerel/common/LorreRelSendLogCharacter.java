// LorreRel SDK stand-in: a character's info, as key and value pairs.
package io.lorrerel.common;

import java.util.LinkedHashMap;

public class LorreRelSendLogCharacter extends LinkedHashMap<String, String> {
}
