/*
 * Bridges Dart to the Umeng analytics SDK through one method channel. It dispatches by method name
 * to pre-initialisation, full initialisation, custom events, page timing and session pause and
 * resume. The handler holds the activity it was created with and passes it to every SDK call that
 * takes a context. registerChannel runs again for each newly attached activity, which replaces the
 * handler. preInit and init both read the install channel from Walle with an "Android" fallback,
 * and every handled method replies true.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterUmengPlugin implements MethodChannel.MethodCallHandler {


    public static final String TAG = "FlutterUmengPlugin";
    /**
     * Fixed at construction and not updated when Flutter detaches the activity.
     */
    public Activity activity;

    public FlutterUmengPlugin(Activity activity) {

        this.activity = activity;
    }

    public static void registerChannel(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding, Activity activity) {
        final MethodChannel talvalinUmengChannel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "com.talvalin.talvalin_flutter_umeng");
        talvalinUmengChannel.setMethodCallHandler(new FlutterUmengPlugin(activity));
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("preInit")) {
            preInitUmeng(call,result);
        } else if (call.method.equals("init")) {
            initUmeng(call,result);
        } else if (call.method.equals("event")) {
            logEvent(call,result);
        } else if (call.method.equals("beginLogPageView")) {
            beginPageView(call,result);
        } else if (call.method.equals("endLogPageView")) {
            endPageView(call,result);
        } else if (call.method.equals("onResume")) {
            resumeSession(call,result);
        } else if (call.method.equals("onPause")) {
            pauseSession(call,result);
        }else {
            result.notImplemented();
        }
    }





    public void beginPageView(MethodCall call, MethodChannel.Result result) {

        // pageName goes to onPageStart unchecked. The matching endLogPageView call passes its own
        // pageName, and nothing here pairs the two.
        String pageName = call.<String>argument("pageName");
        MobclickAgent.onPageStart(pageName);
        result.success(true);
    }

    public void endPageView(MethodCall call, MethodChannel.Result result) {

        String pageName = call.<String>argument("pageName");
        MobclickAgent.onPageEnd(pageName);
        result.success(true);
    }

    public void logEvent(MethodCall call, MethodChannel.Result result) {
        // hasArgument is true for a key that is present with a null value, so {"label": null}
        // takes the three-argument path with a null label. eventId is read unchecked in both
        // paths.
        if (call.hasArgument("label")) {
            String label = call.<String>argument("label");
            MobclickAgent.onEvent(activity, call.<String>argument("eventId"), label);
        } else {
            MobclickAgent.onEvent(activity, call.<String>argument("eventId"));
        }

        result.success(true);
    }

    public void initUmeng(MethodCall call, MethodChannel.Result result) {

        // An absent key gives false. A key present with a null value unboxes to a
        // NullPointerException. For example, {} gives false and {"logEnable": true} gives true.
        boolean enable = call.hasArgument("logEnable") ? call.<Boolean>argument("logEnable") :false;
        UMConfigure.setLogEnabled(enable);

        String appKey = call.<String>argument("appKey");

        // TextUtils.isEmpty catches both null and "", so an unlabelled package reports "Android".
        String channel = WalleChannelReader.getChannel(activity);
        if (TextUtils.isEmpty(channel)) {
            channel = "Android";
        }
        // Passes null as the push secret argument. Logging is configured before this call and
        // encryption after it.
        UMConfigure.init(activity, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Follows the same unboxing rule as logEnable: an absent key means false.
        boolean encrypt = call.hasArgument("encrypt")?call.<Boolean>argument("encrypt"):false;
        UMConfigure.setEncryptEnabled(encrypt);
        UMConfigure.getOaid(activity, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // The OAID is not used here.
            }
        });
        // The reply is sent without waiting for the OAID listener to fire.
        result.success(true);
    }

    public void pauseSession(MethodCall call, MethodChannel.Result result) {
        MobclickAgent.onPause(activity);
        result.success(true);
    }

    public void resumeSession(MethodCall call, MethodChannel.Result result) {
        MobclickAgent.onResume(activity);
        result.success(true);
    }

    public void preInitUmeng(MethodCall call, MethodChannel.Result result) {
        String appKey = call.<String>argument("appKey");

        String channel = WalleChannelReader.getChannel(activity);
        if (TextUtils.isEmpty(channel)) {
            channel = "Android";
        }

        // Pre-initialisation turns SDK logging on unconditionally. A later init call sets it again
        // from logEnable.
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(activity, appKey, channel);
        result.success(true);
    }


}
