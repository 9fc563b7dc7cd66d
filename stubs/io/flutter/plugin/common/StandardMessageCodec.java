// Stand-in for Flutter's StandardMessageCodec (io.flutter.*). The stand-in host passes creation
// params as Java objects (maps, strings, Integer for Dart ints), so nothing is encoded.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's codec, it neither encodes nor decodes messages.
 */
public class StandardMessageCodec {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
