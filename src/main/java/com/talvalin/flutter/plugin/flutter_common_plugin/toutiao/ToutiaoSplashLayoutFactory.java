/*
 * Creates a new ToutiaoSplash for each platform-view request, passing on the messenger and
 * activity captured at construction.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class ToutiaoSplashLayoutFactory extends PlatformViewFactory {

    public final BinaryMessenger messenger;
    public final Activity activity;

    public ToutiaoSplashLayoutFactory(BinaryMessenger messenger, Activity activity) {
        // Creation arguments are decoded with the standard codec, so a map sent from Dart arrives
        // here as a Map.
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int id, Object o) {
        // This is an unchecked cast: an argument that is not a map fails with ClassCastException,
        // and a null one fails inside the ToutiaoSplash constructor.
        final Map<String, Object> creationParams = (Map<String, Object>)o;
        return new ToutiaoSplash(context, activity, messenger, id, creationParams);
    }
}
