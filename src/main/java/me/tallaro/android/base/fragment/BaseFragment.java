/*
 * Gives fragments a common lifecycle. onCreateView inflates getLayoutRes, and onViewCreated binds
 * views with ButterKnife, registers on the default EventBus when isNeedEventBus returns true, and
 * only then calls init. onDestroyView undoes these steps and clears the tracked request
 * subscriptions. The loading indicator is delegated to the host when it is a BaseActivity;
 * otherwise a local progress dialog is used. Permission results are forwarded to EasyPermissions,
 * whose callbacks are empty here for subclasses to override.
 */
package me.tallaro.android.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment 基类: 布局、ButterKnife 绑定、加载框、请求的订阅管理、EventBus 注册和权限回调。
 *
 * @param <A> 宿主界面的类型，getActivityCallback() 返回它
 */
public abstract class BaseFragment<A> extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Set in onAttach and never cleared here, so it still points at the host after onDetach.
     */
    protected Context mContext;
    private View mRootView;
    /**
     * One container per fragment instance. clear() in onDestroyView disposes the current entries
     * but leaves the container usable, so a view recreated from the back stack can add new
     * subscriptions.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    public abstract int getLayoutRes();

    protected abstract void init(View rootView, Bundle savedInstanceState);

    protected boolean isNeedEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        return mRootView;
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before init so that subclasses can already use their injected views
        // there.
        mUnbinder = ButterKnife.bind(this, view);
        // The isRegistered check stops a second onViewCreated, as after a return from the back
        // stack, from registering twice, which EventBus rejects with an exception. A subclass that
        // returns true from isNeedEventBus must declare at least one @Subscribe method, or
        // register throws.
        if (isNeedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init(view, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public A getActivityCallback() {
        // The cast is unchecked. It returns null before attach or after detach, and a host that is
        // not an A fails with ClassCastException only where the caller uses the result as that
        // type.
        return (A) getActivity();
    }

    public void addSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showLoading() {
        Activity activity = getActivity();
        // A BaseActivity host owns the indicator, so in that case the local dialog is never
        // created.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
            return;
        }
        // Without a host there is no window to show a dialog in, so the call does nothing.
        if (activity == null) {
            return;
        }
        // The dialog is created once and reused; touching outside does not close it, so it stays
        // until dismissLoading.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(activity);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(activity));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        Activity activity = getActivity();
        // Unlike showLoading, this does not return after delegating, so the local dialog is
        // checked too; when none was created, the null test skips it.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment; both are empty here, so a subclass must override
        // them to react.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onDestroyView() {
        // The teardown order is: hide the indicator, drop pending requests so their callbacks
        // cannot touch views about to be unbound, leave EventBus, then unbind views before the
        // superclass call.
        dismissLoading();
        mCompositeDisposable.clear();
        if (isNeedEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            // Setting mUnbinder to null stops a later onDestroyView from unbinding the same
            // bindings twice, which ButterKnife rejects.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
