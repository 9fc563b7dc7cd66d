/*
 * An empty utility class, with no fields or methods.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

public class UIUtils {
}
