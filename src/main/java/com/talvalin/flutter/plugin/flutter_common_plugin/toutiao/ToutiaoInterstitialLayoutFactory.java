/*
 * Creates a ToutiaoInterstitial platform view for each Flutter request, decoding creation args
 * with the standard message codec and passing along the messenger and activity given at
 * construction.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class ToutiaoInterstitialLayoutFactory extends PlatformViewFactory {

    public final BinaryMessenger messenger;
    public final Activity activity;

    public ToutiaoInterstitialLayoutFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // An argument that is not a map throws ClassCastException here; ToutiaoInterstitial later
        // reads the map's "adId" value as a String.
        Map<String, Object> params = (Map<String, Object>) args;
        return new ToutiaoInterstitial(context, this.activity, this.messenger, id, params);
    }
}
