/*
 * Main plugin that Flutter attaches to the engine. On attach it keeps the binding and the
 * application context, opens its own method channel, and registers the log, Toutiao, app-config
 * and Baidu channels alongside it. The splash, banner and interstitial view factories and the
 * Umeng channel need both the binding and an activity. registerPlatformViews therefore returns
 * early until onAttachedToActivity supplies the activity. onMethodCall handles ad SDK start-up,
 * rewarded video, permission settings and text sharing, and these share the activity field, which
 * is null between onDetachedFromActivity and the next attach.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.meituan.android.walle.WalleChannelReader;
import com.talvalin.flutter.plugin.flutter_common_plugin.baidu.BaiduPlugin;
import com.talvalin.flutter.plugin.flutter_common_plugin.toutiao.SenderUtils;
import com.talvalin.flutter.plugin.flutter_common_plugin.toutiao.ShowReword;
import com.talvalin.flutter.plugin.flutter_common_plugin.toutiao.ToutiaoBannerLayoutFactory;
import com.talvalin.flutter.plugin.flutter_common_plugin.toutiao.ToutiaoInterstitialLayoutFactory;
import com.talvalin.flutter.plugin.flutter_common_plugin.toutiao.ToutiaoPlugin;
import com.talvalin.flutter.plugin.flutter_common_plugin.toutiao.ToutiaoSplashLayoutFactory;
import com.talvalin.flutter.plugin.flutter_common_plugin.utils.HookUtils;
import com.talvalin.flutter.plugin.flutter_common_plugin.utils.NoneService;
import com.talvalin.flutter.plugin.flutter_common_plugin.utils.PermissionSettingUtils;
import com.talvalin.libs.utils.share.ShareUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * FlutterCommonPlugin
 * 初始化Toutiao
 * 启动闪屏
 * 启动Banner
 * 启动插屏
 * 启动激励
 */
public class FlutterCommonPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    public static final String TAG = "FlutterCommonPlugin";

    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    public MethodChannel channel;
    /**
     * Application context from the engine binding, used for SDK start-up and the Walle channel
     * lookup, so it outlives any activity.
     */
    public Context context;
    /**
     * Set on activity attach or reattach and cleared on detach. The view factories, rewarded
     * video, permission settings and sharing all read it.
     */
    public Activity activity;
    /**
     * Kept so that registerPlatformViews can still reach the registry and messenger when
     * onAttachedToActivity calls it later.
     */
    public FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        binding = flutterPluginBinding;
        context = flutterPluginBinding.getApplicationContext();
        // The hook is applied to the application context here and again to the activity once one
        // is attached.
        HookUtils.hookWifiService(context);

        // If no activity is attached yet, this returns without registering anything;
        // onAttachedToActivity calls it again.
        registerPlatformViews();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.talvalin.flutter_common_plugin");
        channel.setMethodCallHandler(this);

        FlutterLogPlugin.registerChannel(flutterPluginBinding);
        ToutiaoPlugin.setupChannel(flutterPluginBinding);
        FlutterAppConfigPlugin.registerChannel(flutterPluginBinding);
        BaiduPlugin baiduPlugin = new BaiduPlugin(context);
        baiduPlugin.setupChannel(flutterPluginBinding);
    }

    /**
     * 创建人群属性
     */
    public final MediationConfigUserInfoForSegment createSegmentUserInfo() {
        // Unlike the Umeng and app-config handlers, no "Android" fallback is applied here, so an
        // empty or missing Walle channel is set on the segment as it is.
        String channelName = WalleChannelReader.getChannel(context);
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();
        userInfoForSegment.setChannel(channelName);
        return userInfoForSegment;
    }

    public final void registerPlatformViews() {
        // Both values are needed: the factories take the activity, and the registry and messenger
        // come from the binding. Every activity attach runs this again, and the Umeng channel then
        // gets a new handler holding the newer activity.
        if (binding == null || activity == null) {
            return;
        }
        binding.getPlatformViewRegistry().registerViewFactory("com.talvalin.jinjinerge.toutiao.Splash", new ToutiaoSplashLayoutFactory(binding.getBinaryMessenger(), activity));
        binding.getPlatformViewRegistry().registerViewFactory("com.talvalin.jinjinerge.toutiao.banner", new ToutiaoBannerLayoutFactory(binding.getBinaryMessenger(), activity));
        binding.getPlatformViewRegistry().registerViewFactory("com.talvalin.jinjinerge.toutiao.Interstitial", new ToutiaoInterstitialLayoutFactory(binding.getBinaryMessenger(), activity));

        FlutterUmengPlugin.registerChannel(binding, activity);

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("initToutiao")) {
            // appId and appName go to the builder unchecked, so a missing argument arrives as
            // null.
            String appId = call.argument("appId");
            String appName = call.argument("appName");
            // Unboxing throws NullPointerException if "isGmore" is missing or null, so
            // Dart must always send it. The same applies to "showReword".
            boolean isGmore = call.argument("isGmore");
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(appId)
                            .useMediation(isGmore)
                            .useTextureView(false)
                            .appName(appName)
                            .titleBarTheme(0)
                            .allowShowNotify(true)
                            .debug(false)
                            .directDownloadNetworkType(4, 3, 5)
                            .supportMultiProcess(true)
                            .setMediationConfig(new MediationConfig.Builder()
                                    .setMediationConfigUserInfoForSegment(createSegmentUserInfo())
                                    .build())
                            .build());
            // The reply below is sent as soon as start returns, not from this callback, so Dart
            // learns only that the call was made, not whether start succeeded.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    // Runs only on the SDK's success callback and passes action 99 to SenderUtils
                    // with the application context.
                    SenderUtils.sendAction(context, 99);
                }

                @Override
                public void fail(int i, String s) {
                    // An initialisation failure is ignored.
                }
            });
            result.success("");
        } else if (call.method.equals("showReword")) {//激励视频

            String adId = call.argument("adId");
            boolean isGmore = call.argument("isGmore");
            // The new ShowReword is not stored. The reply is sent once its constructor returns,
            // not when the video ends.
            new ShowReword(context,activity,adId,isGmore);
            result.success("");
        } else if (call.method.equals("invokeToToutiaoTools")) {
            // Accepted without doing anything; the reply is empty.
            result.success("");
        } else if (call.method.equals("invokeToSettingPermission")) {
            // Uses the activity field, which is null while no activity is attached.
            PermissionSettingUtils.from(activity).openSettings();
            result.success("");
        } else if(call.method.equals("shareText")){
            String text = call.argument("text");
            shareText(text);
            result.success("");
        }else {
            result.notImplemented();
        }
    }

    public final void shareText(String text) {
        // Reads the activity field in the same way as the settings branch. The chooser title is
        // fixed, and the text is passed through even when the argument is missing.
        ShareUtils.Builder builder = new ShareUtils.Builder(activity);
        builder.setContentType("text/plain");
        builder.setText(text);
        builder.setUseChooser(true);
        builder.setTitle("分享好友");
        builder.build().share();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Only this plugin's channel is cleared; the log, Toutiao, app-config, Baidu and Umeng
        // channels keep the handlers set during attach.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        activity = activityPluginBinding.getActivity();
        HookUtils.hookWifiService(activity);
        registerPlatformViews();
        // NoneService is started on every activity attach, including a fresh attach after
        // onDetachedFromActivity.
        Intent intent = new Intent(activity, NoneService.class);
        activity.startService(intent);
    }

    @Override
    public void onDetachedFromActivity() {
        // Only this field is cleared. The Umeng handler and the view factories keep the activity
        // they were given.
        activity = null;
    }

    /**
     * View factories and the Umeng handler are not registered again here, so they keep the earlier
     * activity.
     */
    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
        // The activity recreated by the change replaces the destroyed one.
        activity = activityPluginBinding.getActivity();
    }

    /**
     * Nothing is cleared here, so the activity field keeps the old reference until
     * onReattachedToActivityForConfigChanges replaces it.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }
}
