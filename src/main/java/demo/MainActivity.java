/*
 * Hosts a LayaAir game runtime in a fullscreen activity and connects it to a channel login SDK, an
 * ad SDK, analytics, WeChat helpers and APK download tools. onCreate reads config.ini, runs the
 * network and update check that ends in initEngine or finish, sets up the SDKs, and preloads the
 * splash and interstitial ads. The public static methods are called from game script: they reach
 * the activity through the static app field, post view work to the UI thread, and answer through
 * ConchJNI.RunJS or ExportJavaFunction.CallBackToJS. Channel SDK results arrive in SdkListener,
 * which marks init done, starts login and passes the user ids to script.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.caohua.mwsdk.CHMethod;
import com.caohua.mwsdk.CHPlatform;
import com.caohua.mwsdk.ChannelInfo;
import com.caohua.mwsdk.EventBean;
import com.caohua.mwsdk.ISdkEventListener;
import com.caohua.mwsdk.InitResult;
import com.caohua.mwsdk.LoginResult;
import com.caohua.mwsdk.PayResult;
import com.caohua.mwsdk.UserExtraData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.config.config;

/**
 * One instance is expected at a time: onCreate stores it in the static app field, and every static
 * entry point below works on that instance.
 */
public class MainActivity extends Activity {
    private static final String TAG = "LayaNative";
    /**
     * Request code passed to settingNetwork by checkApkUpdate; onActivityResult compares against
     * it to rerun the update check after the settings screen closes.
     */
    public static final int AR_CHECK_UPDATE = 1;

    /**
     * Stays null until initEngine runs, so each lifecycle forward to it is guarded by isLoad.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set only at the end of initEngine, after mPlugin has been created and its view installed.
     */
    boolean isLoad = false;


    boolean isExit = false;

    /**
     * Assigned in onCreate; the static methods dereference it, so they must not be called before
     * onCreate has run.
     */
    public static MainActivity app = null;
    /**
     * Next free slot in mNativeView; onRenderSuccess of a native ad advances it, and the removal
     * paths reset it to 0.
     */
    private static int NativeViewIndex = 0;

    /**
     * Native ad views in the order they were rendered; onRenderSuccess replaces the array with a
     * copy twice as large when it is full.
     */
    private View[] mNativeView = new View[10];
    /**
     * Holds the last rendered interstitial view; onAdDismiss sets it back to null.
     */
    private View mInteractionView = null;
    private static View mSplashView;
    /**
     * Passed as the last argument of loadSplashAd, the time the splash request may take.
     */
    private static final int AD_TIME_OUT = 3100;

    /**
     * Single loader used for the splash, native express, reward video and interstitial requests.
     */
    private TTAdNative mTTAdNative;

    private TTAdNative mTTAdInteraction;

    /**
     * Assigned inside the first UI runnable of onCreate; setMusicState, onKeyDown and onInitResult
     * read it.
     */
    AudioManager audiomanager;

    //信息流广告代码位 Id
    public static String  NativeID = "YOUR_NATIVE_AD_ID";
    //穿山甲平台的 appId
    private String mAPPID = "YOUR_PANGLE_APP_ID";
    //App 名称
    private String GameName = "射击小队";
    //激励视频广告代码位 Id
    private String RewardVideoAdID = "YOUR_REWARD_VIDEO_AD_ID";
    //插屏广告代码位 Id
    private String InterstitialID = "YOUR_INTERSTITIAL_AD_ID";
    //开屏广告代码位 Id
    private String SplashID = "YOUR_SPLASH_AD_ID";
    //友盟 AppKey
    private String UmAppKey = "YOUR_UMENG_APP_KEY";


    /**
     * One shared object: setUserInfo and createExtraData both overwrite its fields, so every
     * setRoleInfo or event call receives this same instance.
     */
    UserExtraData mExtraData = new UserExtraData();
    /**
     * Set by deleteNativeVideo and cleared once native views are actually removed or a new native
     * load starts; onAdShow reads it to remove an ad that finished loading after removal was
     * requested.
     */
    private boolean isNativeRemovalPending = false;

    ApkDownloadTools mApkDownloadTools = new ApkDownloadTools();
    /**
     * Four download slots chosen by index in downloadApk; onCreate fills and inits them, onStart
     * registers their receivers and onDestroy unregisters them.
     */
    static ApkDownloadTools[] mApkDownloadToolsAry = new ApkDownloadTools[4];
    MywxUtils mMywxUtils = new MywxUtils();
    /**
     * Set in SdkListener.onInitResult; setMusicState does nothing until then.
     */
    private boolean isSdkInitialized = false;
    /**
     * Music volume saved when pausing, written back on resume.
     */
    int MusicValue = 0;

    public static SplashDialog mSplashDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before any setContentView; initEngine, which sets the content
        // view, can already run inside checkApkUpdate below when the update callback fires at
        // once.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JSBridge.mMainActivity = this;

        // Loads config.ini and runs the network and update check; its callback starts the engine
        // on result 1 or finishes the activity on any other result.
        checkApkUpdate(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // From here on the static entry points and the loops below can reach this activity through
        // app.
        app = this;



        ApkDownloadTools.mMainActivity = this;

        // Each tool gets this activity before onStart registers the tool's installedReceiver.
        for(int i = 0; i < mApkDownloadToolsAry.length; i++){
            mApkDownloadToolsAry[i] = new ApkDownloadTools();
            mApkDownloadToolsAry[i].init(app);
        }



        // onCreate runs on the UI thread, so runOnUiThread executes this body at once, before the
        // ad SDK is initialized below.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "=111=初始化=");

                // SdkListener is attached before init and onCreate are called on the platform, so
                // it is in place for the init result that sets isSdkInitialized and starts login.
                CHPlatform.getInstance().setSDKListener(new SdkListener());
                CHPlatform.getInstance().init(app);
                CHPlatform.getInstance().onCreate(app);
                //初始化微信工具
                mMywxUtils.init(app);
                //初始化友盟
                UMConfigure.init(app, UmAppKey,  "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                //开启底层日志输出
                UMConfigure.setLogEnabled(true);
                //获取系统AudioManager管理器，用于控制手机背景音乐音量
                audiomanager = (AudioManager) MainActivity.this.getSystemService(Context.AUDIO_SERVICE);
                UMGameAgent.init(app);
            }
        });

        //穿山甲
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId(mAPPID)
                .useTextureView(true) //使用 TextureView 控件播放视频,默认为 SurfaceView,当有 SurfaceView 冲突的场景,可以使用
                .appName(GameName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许 sdk 展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开,可以通过日志排查问题,上线时去除该调用
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)//是否支持多进程,true 支持
                .build());

        //穿山甲——创建 TTAdNative 对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The loader is built from the application context, not from this activity.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        //请求权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());


        // Runs at once on the UI thread: shows the splash request, builds ExpressAdSlot, which
        // loadExpressAd needs later, and preloads the first interstitial.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadSplashAd();

                // The native slot spans the full screen width in dp with a height of 130 dp; on a
                // 360 dp wide screen it requests 360 x 130.
                int screenWidthDp = getAndroidScreenProperty("width");
                int expressViewHeight = 130;

                ExpressAdSlot = new AdSlot.Builder()
                        .setCodeId(NativeID)//广告位 id
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为 1 条
                        .setExpressViewAcceptedSize(screenWidthDp, expressViewHeight) //期望个性化模板广告view的size,单位dp
                        .setImageAcceptedSize(640, 150)
                        .build();

                loadInteraction();
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
        // mPlugin is still null while the update check waits, for example behind the network
        // settings dialog, so the forward is skipped until initEngine has run.
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
        Log.d(TAG, "MainActivity onPause");
        CHPlatform.getInstance().onPause(this);
        UMGameAgent.onPause(this);
        // Mutes music while the activity is in the background; onResume restores it.
        setMusicState(true);
    }


    protected void setMusicState(boolean isPause)
    {
        // Volume is only touched after onInitResult has set isSdkInitialized. Lifecycle calls
        // before the channel SDK reports init leave the volume alone.
        if(!app.isSdkInitialized)return;
        if(isPause){
            // Example: with music at volume 7, MusicValue becomes 7 and the stream is set to 0;
            // onResume sets it back to 7. Flag 0 shows no volume UI.
            MusicValue = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0); // 禁音设置
            Log.d(TAG, "111=MusicValue="+MusicValue);
        }else
        {
            Log.d(TAG, "222=MusicValue="+MusicValue);
            //恢复暂停前的音乐音量
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, MusicValue, 0);
            Log.d(TAG, "=开启音乐=");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "MainActivity onKeyDown");
        // Back is handed to the channel SDK's exit when it supports that, and the key is consumed;
        // otherwise doGameExit ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CHPlatform.getInstance().isSupportMethod(CHMethod.Exit)) {
                CHPlatform.getInstance().exit(true);
                return true;
            }
            doGameExit();
        }
        // Every key that reaches this line stores the current music volume in MusicValue.
        MusicValue = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
        UMGameAgent.onResume(this);
        // Puts back the volume saved by the last pause, once the channel SDK has reported init.
        setMusicState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "MainActivity onStop");
        CHPlatform.getInstance().onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "MainActivity onConfigurationChanged");
        CHPlatform.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {

        // Receivers registered in onStart are unregistered before the activity is destroyed; a
        // tool whose receiver is null is skipped.
        for(int i = 0; i < mApkDownloadToolsAry.length; i++){
            if (mApkDownloadToolsAry[i].installedReceiver != null) {
                unregisterReceiver(mApkDownloadToolsAry[i].installedReceiver);
            }

        }
        super.onDestroy();
        // The engine is told about destruction only if initEngine created it.
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "MainActivity onNewIntent");
        CHPlatform.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "MainActivity onStart");
        CHPlatform.getInstance().onStart(this);

        // Package added and removed broadcasts; each download tool's receiver listens for them
        // while the activity is started.
        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_PACKAGE_ADDED);  //接收安装广播
        intent.addAction(Intent.ACTION_PACKAGE_REMOVED); //接收卸载广播
        intent.addDataScheme("package");  //必须要有此句,否则收不到消息
        // Each of the four tools' receivers is registered with this same filter.
        for(int i = 0; i < mApkDownloadToolsAry.length; i++){
            registerReceiver(mApkDownloadToolsAry[i].installedReceiver, intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "MainActivity onRestart");
        CHPlatform.getInstance().onRestart(this);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "MainActivity onBackPressed");
        // Same exit rule as the back key in onKeyDown: channel exit when supported, otherwise
        // doGameExit.
        if (CHPlatform.getInstance().isSupportMethod(CHMethod.Exit)) {
            CHPlatform.getInstance().exit(true);
        } else {
            doGameExit();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CHPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened by settingNetwork reruns the whole check,
        // which rereads config.ini and either starts the engine or shows the dialog again.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
        CHPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Tells the channel SDK about the exit, finishes the activity and then ends the process with
     * System.exit(0), so no later lifecycle code is relied on.
     */
    private static void doGameExit() {
        Log.d(TAG, "MainActivity doGameExit");

        CHPlatform.getInstance().exit(false);
        app.finish();
        System.exit(0);
    }


    /**
     * Builds the runtime proxy and the GameEngine plugin, links them, sets options, then installs
     * the engine's view as the whole content view; isLoad is set last so lifecycle forwards start
     * only once mPlugin exists.
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        View glView = mPlugin.game_plugin_get_view();
        setContentView(glView);
        isLoad = true;
    }

    /**
     * Returns true without checking when config turns the network check off; otherwise true only
     * when an active network exists, is available and is connected, so no active network gives
     * false.
     */
    public boolean isOpenNetwork(Context context) {

        boolean checkNetwork = config.GetInstance().m_bCheckNetwork;
        if (!checkNetwork)
            return true;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * p_nType is used as the request code. checkApkUpdate passes AR_CHECK_UPDATE, so
     * onActivityResult runs the check again when the user comes back from settings.
     */
    public void settingNetwork(Context context, int p_nType) {
        // The dialog cannot be closed by touching outside it; the user must choose between opening
        // settings and leaving.
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);

        pBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");

        pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface p_pDialog, int which) {
                try {
                    Intent intent = null;
                    // Above API 10 the public wireless settings action is used; older systems open
                    // the settings component directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Choosing no closes the dialog and finishes the activity, so the game never starts.
        pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog alertdlg = pBuilder.create();
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }

    /**
     * Without a network it shows the settings dialog and does not call callback. With a network,
     * an IsHandleUpdateAPK value of "0", which is also the default when the key is missing, calls
     * callback with 1 at once; any other value lets AutoUpdateAPK report the value that is passed
     * on.
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {

        if (isOpenNetwork(context)) {

            String handleUpdate = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");

            if (!"0".equals(handleUpdate)) {
                Log.e("0", "==============Java流程 checkApkUpdate");

                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            } else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }

        }
        else
        {
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(final Context context) {
            // config.ini is read from the assets folder as a classpath resource and loaded into
            // config before isOpenNetwork reads m_bCheckNetwork from it.
            InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
            config.GetInstance().init(inputStream);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // Result 1 starts the engine; any other result closes the activity.
                if(integer == 1){
                    initEngine();
                }
                else{
                    finish();
                }
            }
        });

    }


    private static String getAndroidId(Context context) {

        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * Joins the device serial and the Android ID; when the serial reads as Build.UNKNOWN the build
     * ID takes its place, so the id is build ID followed by Android ID. It is used as the reward
     * user id, the role id in createExtraData and the second id in login_Back.
     */
    public String getTouristId() {
        String serial = Build.SERIAL;//序列号
        String androidId = getAndroidId(app);
        if(serial.equals(Build.UNKNOWN))
        {
            serial = Build.ID;
        }

        String touristId = serial + androidId;
        Log.d(TAG, "===游客账号=" + touristId);
        return  touristId;

    }



    AdSlot ExpressAdSlot;
    private TTNativeExpressAd mTTAd;
    /**
     * Requests one splash ad sized 1080 x 1920 with AD_TIME_OUT as the timeout. On success its
     * view is laid over the content and removed again on skip or when the countdown ends; errors
     * and timeouts are only logged, so the game stays visible.
     */
    private void loadSplashAd() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String error) {
                Log.d(TAG, "Erroe====code"+code);
                Log.d(TAG, "===开屏广告==error=" + error);
            }

            @Override
            public void onTimeout() {

                Log.d(TAG, "==开屏广告加载超时=11==");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                // mSplashView is static and holds only the most recent splash view, and both
                // removal callbacks act on it.
                mSplashView = ad.getSplashView();
                if(mSplashView != null){
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
                    params.gravity = Gravity.CENTER;
                    // addContentView puts the splash view over the engine view already set by
                    // initEngine, instead of replacing it.
                    addContentView(mSplashView,params);
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "===开屏广告跳过=1=");
                        ViewGroup parent = (ViewGroup) mSplashView.getParent();
                        parent.removeView(mSplashView);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "==开屏广告倒计时结束1==onAdTimeOver");
                        ViewGroup parent = (ViewGroup) mSplashView.getParent();
                        parent.removeView(mSplashView);
                    }
                });
            }

        }, AD_TIME_OUT);
    }

    /**
     * Needs ExpressAdSlot from onCreate. Only the first ad of the list is used; render() leads to
     * onRenderSuccess in bindAdListener, which adds the view to the screen.
     */
    private void loadExpressAd() {

        Log.e(TAG,"==信息流广告= 111--> ");
        mTTAdNative.loadNativeExpressAd(ExpressAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载失败
                Log.e(TAG,"==信息流广告= --> onError: " + code + ", " + message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e(TAG,"==信息流广告= --> 加载完成: ");
                if (list == null || list.size() == 0) {
                    //加载失败
                    Log.e(TAG,"==信息流广告= --> 加载异常: ");
                    return;
                }
                // Each load replaces mTTAd, so only the latest native ad is kept here; its view is
                // also stored in mNativeView once rendered.
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                mTTAd.render(); //调用 render() 方法后，等待 view 渲染成功回调
            }
        });
    }

    /**
     * Adds rendered native views to the screen and, on show, removes them if deleteNativeVideo
     * already asked for removal.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //广告被点击
            }

            // If deleteNativeVideo asked for removal while this ad was still loading,
            // isNativeRemovalPending is still true. The ad is then taken down as soon as it shows,
            // along with every stored native view.
            @Override
            public void onAdShow(View view, int type) {

                Log.e(TAG,"==信息流广告= --> 广告展示: " + isNativeRemovalPending);
                //广告展示时若已请求移除，则移除所有信息流广告
                if(isNativeRemovalPending){
                    Log.e(TAG,"===需要移除==信息流广告=: " + type);
                    for(int i = 0; i < app.mNativeView.length;i++){
                        if(app.mNativeView[i] != null && app.mNativeView[i].getParent() != null){

                            ((ViewGroup)app.mNativeView[i].getParent()).removeView(app.mNativeView[i]);
                            app.mNativeView[i] = null;
                        }
                    }

                    if(view != null && view.getParent() != null){
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                    NativeViewIndex = 0;
                    isNativeRemovalPending = false;
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG,"====信息流广告=渲染失败==msg==:"+msg+"code:"+code);
                //广告模板渲染失败

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG,"==信息流广告=渲染成功===:");
                //view 渲染成功，展示广告
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
                // Native views fill mNativeView in order, and the array doubles when it is full.
                // NativeViewIndex goes back to 0 only when the views are removed in
                // deleteNativeVideo or in onAdShow above.
                if (NativeViewIndex == app.mNativeView.length) app.mNativeView = Arrays.copyOf(app.mNativeView, NativeViewIndex * 2);
                app.mNativeView[NativeViewIndex] = view;
                app.addContentView(app.mNativeView[NativeViewIndex],params);
                NativeViewIndex++;

            }
        });
    }


    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Each call builds a fresh request with the tourist id as user id and a reward of 3. On error
     * script gets "false|" and the loading page closes with a message; on load the loading page
     * closes with "success" and the listener is set; the cached callback then plays the ad.
     */
    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(RewardVideoAdID)//广告位 id
                .setSupportDeepLink(true)
                .setRewardName("增加次数") //奖励的名称
                .setExpressViewAcceptedSize(500, 500) //期望个性化模板广告view的size,单位dp
                .setRewardAmount(3) //奖励的数量
                .setUserID(app.getTouristId())//用户 id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //请求失败的回调
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);

                // Script learns that no reward will follow, then the loading indicator is closed
                // with the failure text.
                ConchJNI.RunJS("gameToolsManager.video_Back(\"false|\");");

                hideLoadingPage("广告获取失败，请您检查网络");
            }

            @Override
            public void onRewardVideoCached() {
                //视频缓存完成后播放
                Log.e(TAG, "Callback --> onRewardVideoCached");
                // Playing relies on onRewardVideoAdLoad having already stored the ad in
                // mttRewardVideoAd.
                mttRewardVideoAd.showRewardVideoAd(app);
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad===11=加载完成==");
                mttRewardVideoAd = ad;

                hideLoadingPage("success");

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //广告展示的回调
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //点击“查看详情”或者下载栏时回调
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭的回调
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完毕的回调
                        Log.d(TAG, "===视频播放完成回调===");
                    }

                    @Override
                    public void onVideoError() {
                        //播放视频有错误时回调
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                        // A playback error reports the same "false|" result as a failed load.
                        ConchJNI.RunJS("gameToolsManager.video_Back(\"false|\");");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //视频播放完毕时的奖励发放回调
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName;
                        Log.e(TAG, "=奖励验证回调==Callback -111-> " + logString );
                        // Tells the game the reward is due, tagged rewardVideo, only when it is verified.
                        ConchJNI.RunJS(rewardVerify ? "gameToolsManager.video_Back(\"success|rewardVideo|\");" : "gameToolsManager.video_Back(\"false|\");");
                    }

                    @Override
                    public void onSkippedVideo() {
                        //视频有跳过时的回调
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }

                });

            }


        });
    }

    /**
     * Converts pixels to dp by dividing by density and truncating; 1080 x 2340 px at density 3.0
     * gives 360 x 780 dp. The width is returned for the "width" literal and the height for any
     * other value, so callers here pass "width" and "Height".
     */
    public int getAndroidScreenProperty(String _type) {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        Log.d(TAG, "屏幕宽度（像素）：" + width);
        Log.d(TAG, "屏幕高度（像素）：" + height);
        Log.d(TAG, "屏幕宽度（dp）：" + screenWidth);
        Log.d(TAG, "屏幕高度（dp）：" + screenHeight);

        if(_type == "width"){
            return screenWidth;
        }
        else{
            return screenHeight;
        }
    }

    //插屏
    public void loadInteraction() {
        // The interstitial width is capped at 350 dp and its height is 80% of the screen height.
        // On a 360 x 780 dp screen this gives 350 x 624 and mSpareWidth = 10. On a 320 dp wide
        // screen it gives adWidthDp = 320 and mSpareWidth = 0.
        int screenWidthDp = getAndroidScreenProperty("width");
        // "Height" takes the height branch, which is then scaled to 80% and truncated.
        int screenHeightDp = (int) (getAndroidScreenProperty("Height") * 0.8);
        Log.d(TAG, "屏幕高度（* 0.8）=" + screenHeightDp);
        int adWidthDp = 350;

        adWidthDp = screenWidthDp < adWidthDp ? screenWidthDp : adWidthDp;
        // Saved for onRenderSuccess, which adjusts and logs it.
        mSpareWidth = (screenWidthDp - adWidthDp);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(InterstitialID)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为 1 条
                .setExpressViewAcceptedSize(adWidthDp, screenHeightDp) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        // Only loads and renders the interstitial; it is shown later when script calls openVideo
        // with InterstitialVideo, and after each dismissal it is loaded again.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
               Log.e(TAG, "==c插屏广告= 11--> onError: " + code + ", " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored so openVideo can show it; an older loaded interstitial is replaced.
                mInteraction = ads.get(0);


                bindInteractionAdListener(mInteraction);
                mInteraction.render();
            }
        });
    }

    int mSpareWidth;
    private TTNativeExpressAd mInteraction;
    /**
     * Ties the interstitial to the loading page on show and to script on dismiss, where the next
     * interstitial is requested.
     */
    private void bindInteractionAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, "==插屏广告被点击=");
            }

            @Override
            public void onAdShow(View view, int type) {
                // Closes the loading indicator the game opened before asking for the interstitial.
                hideLoadingPage("success");
                Log.e(TAG, "=22=插屏广告展示=");
            }


            @Override
            public void onAdDismiss() {
                //插屏关闭后通知游戏并预加载下一个
                Log.e(TAG, "==插屏广告关闭=");
                if (app.mInteractionView != null) {
                    app.mInteractionView = null;
                }

                // Script gets the success result tagged InterstitialVideo before the next
                // interstitial is requested.
                ConchJNI.RunJS("gameToolsManager.video_Back(\"success|InterstitialVideo|\");");

                loadInteraction();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "==c插屏广告= 渲染失败code: " + code + ", msg" + msg);
                //广告模板渲染失败
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "==插屏广告=渲染成功 222-> width: " + width + "》height：" + height);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;

                // The view is only remembered here; it is not added to the layout in this method.
                app.mInteractionView = view;

                // Example: a spare width of 20 becomes 20 + 2 x 2 = 24, while 10 or less is left
                // as is. loadInteraction recomputes mSpareWidth on each load, so the adjustment
                // does not add up across loads.
                if (mSpareWidth > 10) {
                    mSpareWidth = mSpareWidth + (mSpareWidth / 10) * 2; //最优弹窗
                }
                Log.e(TAG, "==插屏广告=调整的 width: " + mSpareWidth);
            }


        });

        //仅下载类广告需要设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        } else {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }
                //下载时回调
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }
                //暂停时回调
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }
                //下载失败时回调
                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }
                //下载后安装完成时回调
                @Override
                public void onInstalled(String fileName, String appName) {

                }
                //下载完成时回调
                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }
            });

        }
    }


    /**
     * Work is posted to the UI thread; the state reaches script through its openVideo callback,
     * either "success" or the failure text shown to the player.
     */
    public void hideLoadingPage(final String state) {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"===关闭转圈圈=");
                ExportJavaFunction.CallBackToJS(MainActivity.class, "openVideo", state);
            }
        });
    }


    /**
     * "once" vibrates for 1000 ms. Any other value plays the pattern: wait 1000, vibrate 1000,
     * wait 2000, vibrate 50. Repeat index -1 plays it once.
     */
    public static void vibrateShort(String vbsType) {
        Log.e(TAG,"====="+"vibrateShort==="+vbsType);

        if("once".equals(vbsType)){
            Vibrator vib = (Vibrator)app.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(1000);
        }
        else
        {
            long[] pattern = {1000, 1000, 2000, 50};
            Vibrator vibrator = (Vibrator)app.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(pattern, -1);
        }

    }


    /**
     * 打开视频
      广告场景类型：
      1.激励视频rewardVideo 2.信息流视频NativeVideo 3.插屏视频InterstitialVideo
     * @param videoType
     */
    public static void openVideo(final String id, final String videoType) {

        // Unknown types are ignored. InterstitialVideo only shows an ad already preloaded by
        // loadInteraction; if none is loaded nothing happens and script gets no callback.
        Log.e(TAG,"=====videoType=11=="+videoType);

        switch (videoType){
            case "rewardVideo":
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A new reward ad is requested on every call; it plays once it is cached.
                        app.loadRewardVideoAd();
                    }
                });
                break;
            case "NativeVideo":

                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag first keeps an earlier removal request that found
                        // nothing to remove from taking down this new ad when it shows.
                        app.isNativeRemovalPending = false;
                        app.loadExpressAd();
                    }
                });
                break;
            case  "InterstitialVideo":
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (app.mInteraction != null) {
                            app.mInteraction.showInteractionExpressAd(app);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Puts the text on the clipboard under the label "openId" and confirms with a short toast, all
     * on the UI thread.
     */
    public static void copy(final String openId) {

        Log.i(TAG, "复制内容" + openId);

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("openId", openId);
                cmb.setPrimaryClip(clipData);
                Toast.makeText(app, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The flag is set at once on the calling thread, then every attached native view is removed on
     * the UI thread. The flag is cleared only if at least one view was removed, so an ad still
     * loading is removed by onAdShow when it appears; the index is reset in every case.
     */
    public static void deleteNativeVideo() {
        app.isNativeRemovalPending = true;
        Log.d(TAG, "=android=移除信息流广告===" );

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < app.mNativeView.length;i++){
                    if(app.mNativeView[i] != null && app.mNativeView[i].getParent() != null){
                        ((ViewGroup)app.mNativeView[i].getParent()).removeView(app.mNativeView[i]);
                        app.mNativeView[i] = null;
                        Log.d(TAG, "=android=移除信息流广告=成功==" );
                        app.isNativeRemovalPending = false;
                    }
                }
                NativeViewIndex = 0;
            }
        });

    }


    public static void wxLogin() {

        Log.e(TAG,"====="+"微信登录==");
        // Forwards to MywxUtils, which was set up with this activity in onCreate.
        app.mMywxUtils.wxLogin();

    }

    public static void wxShare(String  shareInfo) {

        Log.e(TAG,"====="+"微信分享==shareInfo="+shareInfo);
        app.mMywxUtils.wxShare(shareInfo);

    }


    /**
     * 下载APK
     * @param url
     */
    public static  void downloadApk(String url,String index) {
        // index must be "0" to "3" to pick one of the four tools; anything else throws, either
        // when parsing or when reading the array.
        int num = Integer.parseInt(index);
        ApkDownloadTools dl = mApkDownloadToolsAry[num];
        dl.downloadAndInstall(url, index);

    }



    //统计最上层用法开始

    /**
     * 关卡开始
     */
    public static  void mStartLevel(String levelID) {

        Log.i(TAG, "闯关ID=" + levelID);
        // Forwards the level id to the analytics SDK as a level start; finish and fail below
        // follow the same pattern.
        UMGameAgent.startLevel(levelID);
    }

    /**
     * 关卡完成
     */

    public static  void mfinishLevel(String levelID)
    {
        Log.i(TAG, "闯关成功ID=" + levelID);
        UMGameAgent.finishLevel(levelID);
    }

    /**
     * 关卡失败
     */
    public static  void mfailLevel(String levelID) {

        Log.i(TAG, "闯关失败ID=" + levelID);
        UMGameAgent.failLevel(levelID);
    }


    /**
     *购买
     itemID  商品ID
     count 商品数量
     price 商品价格
     */
    public static  void mBuy(String itemID, String count, String price) {
        // count and price must be integer strings; anything else throws NumberFormatException
        // before the purchase is recorded.
        int itemCount = Integer.parseInt(count);
        int itemPrice = Integer.parseInt(price);

        Log.i(TAG, "购买" + itemID+">数量："+ itemCount +">消耗金币："+ itemPrice);
        UMGameAgent.buy(itemID, itemCount, itemPrice);
    }



    /**
     * 自定义事件
     eventId	事件ID
     eventName	事件名字
     eventDesc	事件描述
     stageId	场景ID
     stageName	场景名字
     eventTypeName	事件类型名称
     eventTypeId	事件类型ID
     status	事件状态
     */

    public static void upEvent(String eventId, String eventName, String eventDesc, String stageId, String stageName, String eventTypeName, String eventTypeId, String status) {

        Log.i(TAG, "upEvent=eventId=" + eventId);
        Log.i(TAG, "upEvent=stageName=" + stageName);
        // Sends the event to the channel SDK with the forward id "2" and the current time in ms as
        // its extension, then counts the same eventId with MobclickAgent.
        EventBean eventBean = new EventBean();

        eventBean.setEventId(eventId);
        eventBean.setEventName(eventName);
        eventBean.setEventDesc(eventDesc);
        eventBean.setStageId(stageId);
        eventBean.setStageName(stageName);
        eventBean.setEventTypeId(eventTypeId);
        eventBean.setEventTypeName(eventTypeName);
        eventBean.setEventStatus(status);
        eventBean.setForwardEventId("2");
        long timeStamp = System.currentTimeMillis();
        Log.i(TAG, "upEvent=timeStamp=" + timeStamp);
        eventBean.setEventExt(String.valueOf(timeStamp));
        // createExtraData(1) overwrites the shared mExtraData with data type 1 and the tourist id
        // as role id before the event is sent.
        CHPlatform.getInstance().event(eventBean,app.createExtraData(1));
        MobclickAgent.onEvent(app, eventId);
    }



    public static void setUserInfo(String userInfo, String str) {

        // userInfo must be an integer string; str is split on commas, part 0 becoming the role id
        // and part 1 the balance. Example: "abc,50" gives role id abc and balance 50; fewer than
        // two parts throws.
        int  num = Integer.parseInt(userInfo);
        Log.e(TAG, num +"==玩家信息=="+str);
        String[] strAry = str.split(",");

        app.mExtraData.setDataType(num);
        app.mExtraData.setServerID("123");
        app.mExtraData.setServerName("999");
        app.mExtraData.setRoleID(strAry[0]);
        app.mExtraData.setRoleName("猫猫大侠");
        app.mExtraData.setRoleLevel("1");
        app.mExtraData.setGameBalance(strAry[1]);
        app.mExtraData.setPower("100");
        app.mExtraData.setExtra("");
        app.mExtraData.setVipLevel("4");
        app.mExtraData.setPartyName("无敌联盟");
        app.mExtraData.setRoleCreateTime("1473141432");
        app.mExtraData.setPartyId("1100");
        app.mExtraData.setGameRoleGender("男");
        app.mExtraData.setGameRolePower("38");
        app.mExtraData.setPartyRoleId("11");
        app.mExtraData.setPartyRoleName("帮主");
        app.mExtraData.setProfessionId("38");
        app.mExtraData.setProfession("法师");
        app.mExtraData.setFriendlist("无");

        // Cases 1 to 3 forward to enterGame, cRole or updateRole. Those rebuild mExtraData
        // through createExtraData with their own data type and the tourist id as role id. Other
        // values only update the fields above.
        switch (num) {
            case 1:
                app.mExtraData.setDataType(2);
                enterGame();
                break;
            case 2:
                app.mExtraData.setDataType(1);
                cRole();
                break;
            case 3:
                app.mExtraData.setDataType(3);
                updateRole();
                break;
            default:
                break;
        }
    }




    /**
     * Writes into the shared app.mExtraData instead of making a new object, so every caller
     * receives the same instance and a later call changes what earlier callers hold. The role id
     * comes from getTouristId and the balance is fixed at "1".
     */
    private UserExtraData createExtraData(int type) {
        app.mExtraData.setDataType(type);
        app.mExtraData.setServerID("123");
        app.mExtraData.setServerName("999");
        app.mExtraData.setRoleID(app.getTouristId());
        app.mExtraData.setRoleName("猫猫大侠");
        app.mExtraData.setRoleLevel("1");
        app.mExtraData.setGameBalance("1");
        app.mExtraData.setPower("100");
        app.mExtraData.setExtra("");
        app.mExtraData.setVipLevel("4");
        app.mExtraData.setPartyName("无敌联盟");
        app.mExtraData.setRoleCreateTime("1473141432");
        app.mExtraData.setPartyId("1100");
        app.mExtraData.setGameRoleGender("男");
        app.mExtraData.setGameRolePower("38");
        app.mExtraData.setPartyRoleId("11");
        app.mExtraData.setPartyRoleName("帮主");
        app.mExtraData.setProfessionId("38");
        app.mExtraData.setProfession("法师");
        app.mExtraData.setFriendlist("无");
        return  app.mExtraData;
    }

    /**
     * The login call is posted to the UI thread, so callers on any thread, including onInitResult,
     * can use it.
     */
    public static void sdkLogin() {
        Log.d(TAG, "MainActivity login");

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CHPlatform.getInstance().login(app);
            }
        });
    }

    /**
     * enterGame sends data type 2, cRole type 1 and updateRole type 3, each through
     * createExtraData.
     */
    public static void enterGame() {
        Log.d(TAG, "MainActivity enterGame");
        CHPlatform.getInstance().setRoleInfo(app.createExtraData(2));
    }

    public static void cRole() {
        Log.d(TAG, "MainActivity updateRole");


        CHPlatform.getInstance().setRoleInfo(app.createExtraData(1));
    }

    public static void updateRole() {
        Log.d(TAG, "MainActivity updateRole");
        CHPlatform.getInstance().setRoleInfo(app.createExtraData(3));
    }


    /**
     * Inner class: it reaches activity state through app and the static helpers.
     */
    class SdkListener implements ISdkEventListener {
        @Override
        public void onResult(int eventType, final int code, final String msg) {
            Log.d(TAG, "MainActivity SdkListener_=11==onResult: code_" + code + ", msg_" + msg);

            //1: SDK 初始化
            if(eventType == 1){
                Log.d(TAG, "==初始化成功回调=");
                ConchJNI.RunJS("gameToolsManager.sdkInit_Back(\"success|\");");
            }

            //4: 登录
            if(eventType == 4){
                Log.d(TAG, "==登录成功回调==1==");

            }
        }

        @Override
        public void onInitResult(InitResult result) {
            Log.d(TAG, "MainActivity SdkListener_onInitResult:" + result);

            ChannelInfo channel = CHPlatform.getInstance().getChannelInfo();
            // From here on, setMusicState mutes and restores the music volume. The current volume
            // is what onResume restores if a pause before init left it unsaved.
            app.MusicValue = app.audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Once this flag is set, setMusicState mutes and restores the volume on pause and
            // resume.
            app.isSdkInitialized = true;
            Log.d(TAG, "ChannelInfo:" + channel);
            // Login starts as soon as any init result arrives; the result itself is only logged.
            sdkLogin();
        }

        @Override
        public void onLoginResult(LoginResult result) {
            Log.d(TAG, "MainActivity SdkListener_==登录成功=onLoginResult:" + result);
            // A failed login is only logged; script receives no login_Back in that case.
            if (!result.isSuccess()) {
                Log.d(TAG, "===登录异常====");
                return;
            }
            String token = result.sdkToken;
            String userName = result.sdkUserName;

            int hasAdult = result.hasAdult;

            int age = result.userAge;


            ChannelInfo channel = CHPlatform.getInstance().getChannelInfo();
            /**
             * 获取渠道id
             */
            String channelId = channel.getChannelId();

            String platformUserId = result.sdkUserId;
            String touristId = app.getTouristId();

            Log.d(TAG, "===platform_userId=11===" +  platformUserId);
            Log.d(TAG, "===TouristId====" +  touristId);
            // Example: platform user id u1 and tourist id X give
            // gameToolsManager.login_Back("success|u1|X|").
            ConchJNI.RunJS("gameToolsManager.login_Back(\"success|"+platformUserId + "|"+ touristId +"|\");");
        }

        @Override
        public void onSwitchLogin(LoginResult result) {
            Log.d(TAG, "MainActivity SdkListener_onSwitchAccount:" + result);
        }

        @Override
        public void onPayResult(PayResult result) {
            Log.d(TAG, "MainActivity SdkListener_onPayResult:" + result);
            if (result.isSuccess()) {

                String cpOrder = result.getCpOrder();
                String sdkOrder = result.getSdkOrder();
                result.getExtension();

            } else {
                String errorMsg = result.getErrorMsg();

            }

        }

        @Override
        public void onExit() {
            Log.d(TAG, "MainActivity SdkListener_onExit");
            // The channel SDK's exit callback ends the game through the same path as a direct
            // exit.
            doGameExit();
        }

        @Override
        public void onLogout() {
            Log.d(TAG, "MainActivity SdkListener_onLogout");
        }
    }
}
