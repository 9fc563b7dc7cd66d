/*
 * Engine attach hands the same binding to the three XMLY registrars in turn, so all their channels
 * share one messenger. Detaching does nothing here.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * FlutterXmlyPlugin
 * Registers the "ximalaya_plugin", "ximalaya_controller" and "ximalaya_play_plugin" channels.
 */
public class FlutterXmlyPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        XMLYPlugin.register(flutterPluginBinding);
        XMLYControllerPlugin.register(flutterPluginBinding);
        XMLYPlayPlugin.register(flutterPluginBinding);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }
}
