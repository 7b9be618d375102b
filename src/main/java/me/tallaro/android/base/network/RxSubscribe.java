/*
 * Base Observer for network calls. Items and completion go straight to the abstract hooks. Errors
 * are printed first. A session timeout or session conflict then logs the user out: the IM badge is
 * cleared, the phone is saved, the user is cleared, LogoutEvent is posted, every activity is
 * finished and login opens. Every error is passed to _onError and then to _onComplete. _onResNull,
 * _onDataNotUpdate, _onRcConflict and getCustomExceptionMessage are overridable defaults that this
 * class never calls.
 */
package me.tallaro.android.base.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.mobileim.YWIMKit;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import me.tallaro.android.base.biz.im.ImManager;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.network.exception.SessionConfictException;
import me.tallaro.android.base.network.exception.SessionTimeException;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.utils.AppContextHolder;
import me.tallaro.android.base.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * RX 抽象类 由子类来完成
 * 子类必须实现 <pre>_onNext</pre>,<pre>_onError</pre>
 *
 */

public abstract class RxSubscribe<T> implements Observer<T> {

    /**
     * 子类实现，用来处理请求之后数据
     *
     * @param t
     */
    protected abstract void _onNext(T t);

    /**
     * 子类实现，用来处理请求之后的结果为error
     *
     * @param code
     * @param error
     */
    protected abstract void _onError(String code, String error);

    /**
     * 内容为空
     */
    protected void _onResNull() {
        Logger.d("_onResNull() with");
    }

    protected void _onDataNotUpdate(String code){}

    protected void _onRcConflict(String code){
        Logger.d(code);
    }

    /**
     * 子类需要实现的，请求结束时回调
     */
    protected abstract void _onComplete();

    /**
     * 子类定制异常需要传输的消息处理
     *
     * @return
     */
    protected String getCustomExceptionMessage() {
        return "请求失败，请稍后再试...";
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onComplete() {
        _onComplete();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Fetched once for both session branches. It may be null, so the badge reset is skipped
        // when no IM kit exists.
        YWIMKit imkit = ImManager.getInstance().getImKit();
        if (e instanceof SessionTimeException) {
            if (imkit!=null)
                imkit.setShortcutBadger(0);
            // The phone is read and stored under last_phone before the user manager is cleared in
            // the next step.
            PreferenceUtils.put(AppContextHolder.getInstance().getContext(), "last_phone", UserMgrImpl.getInstance().getPhone());
            UserMgrImpl.getInstance().clear();
            EventBus.getDefault().post(new LogoutEvent());
            ActivityStack.getInstance().finishAll();
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            Logger.d("session time out ,please login and try again");
        } else if (e instanceof SessionConfictException) {
            if (imkit!=null)
                imkit.setShortcutBadger(0);
            PreferenceUtils.put(AppContextHolder.getInstance().getContext(), "last_phone", UserMgrImpl.getInstance().getPhone());
            UserMgrImpl.getInstance().clear();
            EventBus.getDefault().post(new LogoutEvent());
            ActivityStack.getInstance().finishAll();
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            Logger.d("session conflict,please login and try again");
        }
        // The message is split on "::". "E01::bad input" gives _onError("E01", "bad input").
        // "A::b::c" keeps only "A" and "b". "timeout" gives _onError("", "timeout"). An empty or
        // null message is passed through as is with an empty code.
        String error = e.getMessage();
        String code = "";
        if (!TextUtils.isEmpty(error) )
        {
            String[] str = error.split("::");
            if(str.length>1)
            {
                code = str[0];
                error = str[1];

                _onError(code, error);
            }else{
                _onError("", error);
            }
        } else
            _onError("", error);
        // RxJava never calls onComplete after onError, so this call lets subclasses run their
        // end-of-request handling on failure too.
        _onComplete();
    }
}
