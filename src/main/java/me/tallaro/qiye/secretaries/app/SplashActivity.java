/*
 * Portrait splash screen that reads a first-launch flag from preferences and counts down three
 * seconds while showing the remaining seconds on a skip label. The countdown starts once the main
 * thread's message queue first goes idle. Both a tap on the label and the timer's end call
 * doFinish, which opens the guide on first launch and clears the flag; otherwise it opens the main
 * screen or the login screen, depending on the user manager's company-power check.
 * requestSplashAdv loads an ad image, fits it to the screen size and starts the timer when the ad
 * stream completes.
 */
package me.tallaro.qiye.secretaries.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import framework.utils.ScreenUtils;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;

/**
 * 闪屏表面
 */

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; the ad image starts out as set in the layout and is only made visible by
     * requestSplashAdv.
     */
    ImageView ivAdv;
    TextView tvSkip;

    /**
     * Defaults to true and is replaced in onCreate by the stored "is_first" preference; doFinish
     * uses it to choose the guide route.
     */
    private boolean isFirst = true;
    /**
     * Set to null in onDestroy, which is why later uses check for null.
     */
    private SkipCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        //屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ivAdv = (ImageView) findViewById(R.id.iv_adv);
        tvSkip = (TextView) findViewById(R.id.tv_skip);

        // Tapping the skip label ends the splash immediately, without waiting for the countdown.
        tvSkip.setOnClickListener(this);

        ivAdv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // The preference helper returns an Object that is unboxed to boolean here. The default is
        // true, so a fresh install with no stored key takes the guide path.
        isFirst = (boolean) PreferenceUtils.get(this, "is_first", true);

        // Runs for 3000 ms, ticking every 1000 ms. The constructor already sets the label to "跳过
        // 3s".
        countDownTimer = new SkipCountDownTimer(3000, 1000l);
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Deferred to the first idle moment of the main looper, so the countdown begins
                // after the work queued for startup has been handled.
                countDownTimer.start();
                // Returning false removes this idle handler, so the timer is started only once
                // this way.
                return false;
            }
        });
    }


    protected void requestSplashAdv() {
        RepoProvider.getInstance().getBizRepo().getLoadAd().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleAd((ZMAdEntity) o);
            }

            protected void handleAd(final ZMAdEntity ad) {
                ivAdv.setVisibility(View.VISIBLE);
                TaskDispatcher.runNow(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the ad's image scaled to the screen's width and height, then
                        // hands the result to the view through a second posted task.
                        final Bitmap bitmap = ImageLoader.loadBitmap(SplashActivity.this, ad.getImages2X(),
                                ScreenUtils.getScreenWidth(SplashActivity.this),
                                ScreenUtils.getScreenHeight(SplashActivity.this));

                        TaskDispatcher.postAuto(new Runnable() {
                            @Override
                            public void run() {
                                ivAdv.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }

            @Override
            protected void _onError(String code, String message) {

            }

            @Override
            protected void _onComplete() {
                // The activity may already be destroyed when the stream completes, and onDestroy
                // clears this field.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops onFinish from later calling doFinish on an activity that is already
            // gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        doFinish();
    }

    private void doFinish() {
        if (isFirst) {
            // Writes false before leaving, so the next launch goes straight to the main or login
            // route.
            PreferenceUtils.put(this, "is_first", false);
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            // Users who pass the company-power check go to the main screen; everyone else goes to
            // login.
            if (UserMgrImpl.getInstance().isCompanyPower()) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        // Passing 0 for both animations switches to the next screen without a transition.
        overridePendingTransition(0, 0);
        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish();
    }

    private class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The long is formatted with %s; for example, 3000 / 1000 = 3 gives "跳过 3s".
            tvSkip.setText(String.format("跳过 %1$ss", millisInFuture / 1000));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so a tick with 2400 ms left shows "跳过 2s".
            tvSkip.setText(String.format("跳过 %1$ss", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The end of the countdown takes the same route as a tap on the skip label.
            doFinish();
        }
    }
}
