/*
 * Drives the about page: version label, update check, introduction page, store rating and a
 * call-us row. On init it shows the app version and contact number, then fetches the introduction
 * URL in the background. Row taps go through onCLick. Update checks and the URL fetch are both
 * network calls whose subscriptions go through addSubscription, so the base fragment can dispose
 * of them.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.webview.H5Activity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.AppUtils;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.update.GetVersionDTO;
import me.tallaro.android.base.utils.update.UpdateDialogFragment;
import me.tallaro.android.base.utils.update.UpdateManager;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

/**
 * 关于页面
 */
public class AboutZMFragment extends BaseFragment {


    @BindView(R.id.tv_version)
    AppCompatTextView tvVersion = null;
    @BindView(R.id.item_connect_us)
    ItemFunctionInputCompt itemConnectUs = null;

    /**
     * Stays null until the "about_enterprise" URL request returns a non-empty string; tapping the
     * intro row before then passes a null web_url.
     */
    private String aboutUsUrl = null;
    /**
     * Shown on the contact row and dialled when it is tapped, so both always use the same number.
     */
    private String connectUsPhone = "0000-0000000";

    @Override
    public int getLayoutRes() {
        return R.layout.frag_about_zm;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Joins "version" and the version name with no space, so version name 1.2.0 shows as
        // "version1.2.0".
        tvVersion.setText("version" + AppUtils.getVersionName(getContext()));
        itemConnectUs.setValueRight(connectUsPhone);
        // Runs last, once the views are filled, and shows a loading indicator until the request
        // completes.
        getZMIntroduceUrl();
    }


    @OnClick({R.id.item_check_update, R.id.item_zm_intro, R.id.item_go_grade, R.id.item_connect_us})
    public void onCLick(View view) {
        // Handles each of the four rows bound in the @OnClick list; any other id falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.item_check_update:
                checkUpdate();
                break;
            case R.id.item_zm_intro:
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("web_url", aboutUsUrl);
                startActivity(intent);
                break;
            case R.id.item_go_grade:
                // Uses this app's own package name so the store opens this app's listing.
                goToMarket(getContext(), getContext().getPackageName());
                break;
            case R.id.item_connect_us:
                PhoneUtils.call(getContext(), connectUsPhone);
                break;
        }
    }

    /**
     * Fetches the latest version info and shows either the update dialog or a confirmation that no
     * newer version exists. Loading is dismissed in _onComplete, and errors are shown as a toast
     * with the server message.
     */
    private void checkUpdate() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo()
                .enterpriseAppVersion()
                .subscribe(new RxSubscribe<GetVersionDTO>() {
                    @Override
                    protected void _onNext(GetVersionDTO version) {
                        handleVersion(version);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleVersion(GetVersionDTO version) {
                        // UpdateManager compares the fetched version with the installed one
                        // through hasNewVersion.
                        UpdateManager updateManager = UpdateManager.getInstance(getContext(), version);
                        if (updateManager.hasNewVersion()) {
                            // Shown on the child fragment manager with the second argument false.
                            UpdateDialogFragment.newInstance(version, false)
                                    .show(getChildFragmentManager(), "UpdateDialogFragment");
                        } else {
                            // Plain one-button dialog carrying only a message and the confirm
                            // label.
                            CmDialogFragment.getInstance(null, "当前已是最新版本", null, getString(R.string.confirm))
                                    .show(getFragmentManager(), "");
                        }
                    }
                });
    }

    private void getZMIntroduceUrl() {
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getUrl("about_enterprise")
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String url) {
                        handleUrl(url);
                    }

                    protected void handleUrl(String url) {
                        // Empty or null URLs are ignored, so an earlier value is kept.
                        if (!TextUtils.isEmpty(url)) {
                            aboutUsUrl = url;
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Opens the store listing through a market: URI. When no installed app handles that scheme,
     * the ActivityNotFoundException is caught and only logged, so the tap does nothing visible.
     */
    private void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
