/*
 * Holds one response body string. toString returns it unchanged, so concatenating the object
 * yields the body, or "null" when none was set.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin;

/**
 * The answer of a raw-URL request: the response body exactly as the server sent it. Gson turns
 * this object into the reply's "data", so Dart reads the body under "data" again.
 */
public class XMLYOperation {

    private String data;

    public XMLYOperation(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return data;
    }
}
