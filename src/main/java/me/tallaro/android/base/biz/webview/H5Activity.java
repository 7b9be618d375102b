/*
 * Shows a web page in a com.tencent.smtt WebView with a title bar, a simulated progress bar and a
 * JavaScript bridge. init reads the URL, title and title-bar flag from the launching Intent and
 * checks the network. If connected, initWebViewSettings configures the WebView and loads the page;
 * otherwise a retry view is shown whose button repeats the check. H5WebViewClient registers named
 * bridge handlers the page can call for favourite events, clipboard, device id, title-bar styling,
 * closing, sharing, rendering a share image and opening login. It also drives progressBar through
 * the shared handler on page start and finish.
 */
package me.tallaro.android.base.biz.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;

import framework.utils.BitmapUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.entity.ZmShareEntity;
import me.tallaro.android.base.entity.h5.NavigationBarStyle;
import me.tallaro.android.base.entity.h5.ShareCallbackEntity;
import me.tallaro.android.base.entity.h5.ShareEntity;
import me.tallaro.android.base.entity.h5.ShareImageEntity;
import me.tallaro.android.base.event.NewsChangeEvent;
import me.tallaro.android.base.network.LiveNetworkMonitor;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.ZMShareViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers this screen under an ARouter path so other modules can open it by path string, passing
 * the extras named below.
 */
@Route(path = "/base/H5Activity")
public class H5Activity extends BaseActivity implements CmTitleBar.OnBackClickListener, CmTitleBar.OnCloseClickListener {

    /**
     * Intent extra keys read in init: the page address, the title-bar text, and whether the title
     * bar is shown (defaults to shown when absent).
     */
    public static final String VARIABLE_URL = "web_url";
    public static final String VARIABLE_TITLE = "title";
    public static final String VARIABLE_HAS_TITLE_BAR = "variable_has_title_bar";


    WebView mWebView;
    CmTitleBar mTitleBar;
    private ProgressBar progressBar;

    private URL mIntentUrl;
    /**
     * Fallback page, loaded when no valid URL arrived in the Intent.
     */
    private static final String mHomeUrl = "http://www.app.example";
    static final int REQUEST_READ_PHONE_STATE = 1;
    private int width;
    public static final int MSG_WHAT_PROGRESS = 1;

    /**
     * Bound to the main looper, so progress updates always run on the UI thread even when messages
     * are posted elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_PROGRESS) {
                // Math.random() is in [0,1), so this yields a whole step from 1 to 5.
                int randInt = (int) (1 + Math.random() * (5 - 1 + 1));
                int progressInt = progressBar.getProgress() + randInt;
                // Fake progress creeps toward 80 and stops; e.g. at 78 a step of 3 gives 81, which
                // is not applied and no further message is sent, so the bar rests at 78 until
                // onPageFinished sets 100.
                if (progressInt <= 80) {
                    progressBar.setProgress(progressInt);
                    // Reschedules itself every 300 ms; the loop ends either at the 80 cap or when
                    // onPageFinished removes pending messages.
                    sendEmptyMessageDelayed(MSG_WHAT_PROGRESS, 300);
                }

            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_h5;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen outright, whereas the title-bar back button in
        // onBackClick walks web history first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 没有读取手机状态权限时，请求该权限
     */

    @AfterPermissionGranted(value = REQUEST_READ_PHONE_STATE)
    private void requestPermissionBeforePost() {
        // Requests phone-state permission only when it is missing; after a grant EasyPermissions
        // calls this method again, finds the permission held and does nothing.
        String[] perm = new String[]{Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_state), REQUEST_READ_PHONE_STATE, perm);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be looked up here before any listener or client below uses them.
        mWebView = (WebView) findViewById(R.id.forum_context);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mTitleBar = (CmTitleBar) findViewById(R.id.titleBar);
        final View netView = findViewById(R.id.net_view);
        // Retry button: re-checks connectivity and, once online, hides the offline view and
        // configures and loads the page from scratch.
        findViewById(R.id.tv_net_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean connected = new LiveNetworkMonitor(H5Activity.this).isConnected();
                if (connected) {
                    netView.setVisibility(View.GONE);
                    initWebViewSettings();
                } else {
                    netView.setVisibility(View.VISIBLE);
                }
            }
        });

        mTitleBar.setOnBackClickListener(this);
        mTitleBar.setOnCloseClickListener(this);
        mTitleBar.setCloseVisible(true);

        // The client carries the JavaScript bridge handlers and the progress-bar logic, so it must
        // be set before the first loadUrl in initWebViewSettings.
        mWebView.setWebViewClient(new H5WebViewClient(mWebView));
        mWebView.setWebChromeClient(new WebChromeClient());

        width = mWebView.getView().getWidth();

        requestPermissionBeforePost();

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // new URL throws on a null or malformed extra; the exception is swallowed,
                // mIntentUrl stays null and initWebViewSettings falls back to mHomeUrl.
                mIntentUrl = new URL(intent.getStringExtra(VARIABLE_URL));
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean hasTiTleBar = intent.getBooleanExtra(VARIABLE_HAS_TITLE_BAR, true);
            // The title bar is shown unless the caller explicitly passes false; the page can still
            // change this later through the navigationBarStyle handler.
            mTitleBar.setVisibility(hasTiTleBar ? View.VISIBLE : View.GONE);
            mTitleBar.setTitle(intent.getStringExtra(VARIABLE_TITLE));
        }
        // The Intent must be read before this point, because initWebViewSettings uses mIntentUrl
        // to pick the page to load.
        boolean isConnected = new LiveNetworkMonitor(this).isConnected();
        if (isConnected) {
            initWebViewSettings();
            netView.setVisibility(View.GONE);
        } else {
            netView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // JavaScript must be on for the bridge handlers registered in H5WebViewClient to be
        // reachable from the page.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Removes any app-cache size limit; the cache, database and geolocation files go into
        // app-private directories created by getDir.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The timing brackets only the loadUrl call itself, not the page load that follows, which
        // is reported through onPageStarted and onPageFinished.
        long s = System.currentTimeMillis();
        if (mIntentUrl == null) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(mIntentUrl.toString());
        }
        long stop = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: " + (stop - s));
        // Creates the cookie sync manager before asking it to sync, since getInstance needs the
        // instance made by createInstance.
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(this);
        com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        // Drops pending progress ticks so the handler does not touch progressBar after the
        // activity is gone; the WebView is destroyed before the superclass teardown.
        handler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onBackClick() {
        // Title-bar back steps back through the page history and closes the screen only when there
        // is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Bridge client: each registerHandler call binds a name the page calls to a handler, and most
     * handlers act only when the payload is a JSONObject and ignore anything else.
     */
    private class H5WebViewClient extends WVJBWebViewClient {
        /**
         * Reset to false at every page start; nothing in this class reads it.
         */
        boolean loadingFlag = false;

        H5WebViewClient(WebView webview) {
            super(webview);
            registerHandler("newsFavoriteStatus", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof JSONObject) {
                        try {
                            // Both keys are required; a payload missing either is ignored without
                            // a reply, and a wrongly typed value raises JSONException, which is
                            // only logged.
                            if (((JSONObject) data).has("newsId") && ((JSONObject) data).has("favoriteFlag")) {
                                long newsId = ((JSONObject) data).getLong("newsId");
                                int favoriteFlag = ((JSONObject) data).getInt("favoriteFlag");
                                // Broadcasts the favourite change on the default EventBus so other
                                // screens can refresh; the page gets no callback.
                                EventBus.getDefault().post(new NewsChangeEvent(newsId, favoriteFlag));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registerHandler("clipboard", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof JSONObject) {
                        try {
                            // Copies the "text" value to the system clipboard and shows a toast
                            // confirming the copy; without that key nothing happens.
                            if (((JSONObject) data).has("text")) {
                                String text = ((JSONObject) data).getString("text");
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText(text);
                                ToastUtils.show(H5Activity.this, "复制成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registerHandler("getDeviceNumber", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    // Ignores the payload and always answers with ret 1 and the device id,
                    // serialised by Gson into the ShareCallbackEntity JSON.
                    String id = FileUtils2.getDeviceId(H5Activity.this);
                    ShareCallbackEntity entity = new ShareCallbackEntity();
                    entity.setRet(1);
                    entity.setData(id);
                    callback.callback(new Gson().toJson(entity));
                }
            });
            registerHandler("navigationBarStyle", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    if (data instanceof JSONObject) {
                        /**
                         * navigationBarStatus on or off
                         */
                        NavigationBarStyle barStyle = new Gson().fromJson(data.toString(), NavigationBarStyle.class);
                        // Only a status of exactly 1 shows the bar; any other value, including a
                        // missing one that defaults to 0, hides it.
                        mTitleBar.setVisibility(barStyle.getNavigationBarStatus() == 1 ? View.VISIBLE : View.GONE);
                        String navigationBarColor = barStyle.getNavigationBarColor();
                        // An empty or missing colour falls back to "#245736" before parsing.
                        if (TextUtils.isEmpty(navigationBarColor)) {
                            navigationBarColor = "#245736";
                        }
                        try {
                            // Color.parseColor throws on an unrecognised string; the catch then
                            // skips both the title colour and the status-bar colour, so neither
                            // changes.
                            mTitleBar.setTitleColor(Color.parseColor(navigationBarColor));
                            setStatusBarColor(navigationBarColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registerHandler("destroyWebPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    // Lets the page close the whole screen; the payload and callback are ignored.
                    H5Activity.this.finish();
                }
            });
            /**
             * 调用分享之后会有回调，需要将分享的结果返回给js
             */
            registerHandler("doShare", new WVJBHandler() {
                @Override
                public void request(Object data, final WVJBResponseCallback callback) {
                    if (data instanceof JSONObject) {
                        ShareEntity shareEntity = new Gson().fromJson(data.toString(), ShareEntity.class);
                        SharePlatformDialog.doShareWithType(H5Activity.this, shareEntity.getShareType(), shareEntity.getGoalId(),
                                shareEntity.getArticleType(), new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        //分享成功的回调,通过自定义的js方法，返回给webview， 告诉js...
                                        ShareCallbackEntity entity = new ShareCallbackEntity();
                                        // Success reply: ret 1 with data true; error and cancel
                                        // below reply with ret -1, data false and a message.
                                        entity.setRet(1);
                                        entity.setData(true);
                                        callback.callback(new Gson().toJson(entity));
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        //分享失败的回调
                                        ShareCallbackEntity entity = new ShareCallbackEntity();
                                        entity.setRet(-1);
                                        entity.setData(false);
                                        entity.setMsg("分享失败~");
                                        callback.callback(new Gson().toJson(entity));
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        //分享取消的回调
                                        ShareCallbackEntity entity = new ShareCallbackEntity();
                                        entity.setRet(-1);
                                        entity.setData(false);
                                        entity.setMsg("取消分享~");
                                        callback.callback(new Gson().toJson(entity));
                                    }
                                });
                    }
                }
            });
            /**
             * 根据js传来的数据生成分享图片，并将分享的结果返回给js
             */
            registerHandler("fetchNewsShareConfig", new WVJBHandler() {
                @Override
                public void request(Object data, final WVJBResponseCallback callback) {
                    if (data instanceof JSONObject) {
                        ShareImageEntity entiy = new Gson().fromJson(data.toString(), ShareImageEntity.class);
                        //将数据绘制出来
                        ZmShareEntity shareEntity = new ZmShareEntity();
                        // Maps the page's fields onto the card entity: location, avatar, nickname,
                        // the share URL used for the QR code, the original text as title and the
                        // comment.
                        shareEntity.setLocation(entiy.getLocationCity());
                        shareEntity.setLogo(entiy.getFromUserIcon());
                        shareEntity.setNickname(entiy.getFromUserName());
                        shareEntity.setQrcodeUrl(entiy.getShareUrl());
                        shareEntity.setTitle(entiy.getOriginalContent());
                        shareEntity.setComment(entiy.getContent());

                        final ZMShareViewCompt compt = new ZMShareViewCompt(H5Activity.this);
                        compt.setShareTitle("职秘新闻-评论");
                        // Measures with unspecified width and height so the view has a measured
                        // size before any layout pass.
                        compt.measure(0,0);
                        // The loading indicator stays up until the Runnable below dismisses it
                        // after the image is saved.
                        showLoading();
                        compt.setShareEntity(shareEntity, new ZMShareViewCompt.ImageLoadCallback() {
                            @Override
                            public void finishLoad() {
                               // Draws the card at its measured size into an ARGB_8888 bitmap,
                               // once the card's images have finished loading.
                               Bitmap bitmap = Bitmap.createBitmap(compt.getMeasuredWidth(), compt.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                               Canvas canvas = new Canvas(bitmap);
                               compt.draw(canvas);
                                // Prefers external cache storage and falls back to internal cache
                                // when it is unavailable.
                                File rootFile = getExternalCacheDir();
                                if (rootFile == null) {
                                    rootFile = getCacheDir();
                                }
                                // A fixed file name, so each share overwrites the previous image.
                                File cacheFile = new File(rootFile, "cache_share_image.png");
                                BitmapUtils.saveBitmap(bitmap, cacheFile);
                                // The dialog and view changes are posted through TaskDispatcher,
                                // while the drawing and saving above happen in finishLoad itself.
                                TaskDispatcher.postAuto(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        // Detaches the temporary card from the window so repeated
                                        // shares do not pile up hidden views.
                                        ViewGroup comptParent = (ViewGroup) compt.getParent();
                                        if (comptParent != null) {
                                            comptParent.removeView(compt);
                                        }
                                        SharePlatformDialog.doShareImage(H5Activity.this, cacheFile.toString(), new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                //分享成功的回调,通过自定义的js方法，返回给webview， 告诉js...
                                                ShareCallbackEntity entity = new ShareCallbackEntity();
                                                // Same reply mapping as doShare: ret 1 with data
                                                // true on success, ret -1 with data false and a
                                                // message on error or cancel.
                                                entity.setRet(1);
                                                entity.setData(true);
                                                callback.callback(new Gson().toJson(entity));
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                //分享失败的回调
                                                ShareCallbackEntity entity = new ShareCallbackEntity();
                                                entity.setRet(-1);
                                                entity.setData(false);
                                                entity.setMsg("分享失败~");
                                                callback.callback(new Gson().toJson(entity));
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                //分享取消的回调
                                                ShareCallbackEntity entity = new ShareCallbackEntity();
                                                entity.setRet(-1);
                                                entity.setData(false);
                                                entity.setMsg("取消分享~");
                                                callback.callback(new Gson().toJson(entity));
                                            }
                                        });
                                    }
                                });
                            }
                        });

                        //默认不显示，但是需要被加载到最低限度。
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AutoLayoutUtils.scaleSize(690), ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A negative left margin larger than the 690-unit width places the card
                        // entirely left of the screen, so it is attached and can load without
                        // being visible.
                        layoutParams.leftMargin = -AutoLayoutUtils.scaleSize(800);
                        // The card is added to the window only after its load callback is
                        // registered.
                        H5Activity.this.getWindow().addContentView(compt, layoutParams);
                    }
                }
            });
            registerHandler("jumpToLogin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    // Opens the login screen by ARouter path; the payload is ignored and no reply
                    // is sent.
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
            });
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.0f);
            handler.removeMessages(MSG_WHAT_PROGRESS);
            progressBar.setProgress(100);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            progressBar.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Paired with showLoading in onPageStarted.
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            progressBar.setProgress(20);
            // Starts the handler loop that raises the bar in random steps of 1 to 5 toward the 80
            // cap.
            handler.sendEmptyMessage(MSG_WHAT_PROGRESS);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startAnimation(alphaAnimation);
            loadingFlag = false;
            // The loading indicator stays up until onPageFinished dismisses it.
            showLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }
}
