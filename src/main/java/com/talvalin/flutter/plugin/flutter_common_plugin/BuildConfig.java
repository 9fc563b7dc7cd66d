package com.talvalin.flutter.plugin.flutter_common_plugin;

public final class BuildConfig {
}
