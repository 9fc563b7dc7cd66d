/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils;

public class UIUtils {

}
