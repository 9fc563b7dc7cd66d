/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

public class Constants {
}
