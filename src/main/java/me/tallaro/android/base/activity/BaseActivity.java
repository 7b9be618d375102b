/*
 * Base activity that sets the subclass's layout in onCreate, optionally binds ButterKnife, and
 * then hands over to init. Each instance is pushed onto ActivityStack when it is created and
 * removed from it when it is destroyed. Subscriptions added through addSubscription are gathered
 * in one CompositeDisposable. That container is cleared in onDestroy, along with the loading
 * dialog and the view binding.
 */
package me.tallaro.android.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.utils.ActivityStack;

/**
 * 所有界面的基类: 布局、ButterKnife 绑定、加载框、请求的订阅管理和界面栈。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * clear() in onDestroy disposes every added subscription and leaves the container able to take
     * new ones.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    protected abstract int getLayoutRes();

    protected abstract void init(Bundle savedInstanceState);

    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutRes());
        if (needButterKnife()) {
            // Binding runs after setContentView so the views exist; mUnbinder stays null when
            // binding is off, which onDestroy checks before unbinding.
            mUnbinder = ButterKnife.bind(this);
        }
        // init runs last, so subclasses can rely on the layout and any bindings being in place.
        init(savedInstanceState);
    }

    public void addSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // The dialog is built lazily on the first call and reused by every later call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        dismissLoading();
        mCompositeDisposable.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
