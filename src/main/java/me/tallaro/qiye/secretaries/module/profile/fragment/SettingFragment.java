/*
 * Settings screen for the profile. On setup it fetches the privacy settings to show the
 * push-notice state and the current cache size. Its click handler routes four ids to toggling
 * push, clearing the cache, opening the password change screen or logging out. The flag isOpenPush
 * is shared between the fetch and the toggle, so the toggle starts from the server value only once
 * the fetch has delivered. Each network call shows a loading indicator, calls dismissLoading from
 * _onComplete and registers its subscription with addSubscription.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.im.ImManager;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.profile.SettingInfoEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.utils.CacheManager;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.ModifyPasswordActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.SettingProfileActivity;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment<SettingProfileActivity> {

	/**
	 * Local copy of the push setting. The text shown on itemMessageNotice is updated to match it
	 * only after a successful fetch or toggle.
	 */
	private boolean isOpenPush;

	@BindView(R.id.item_message_notice)
	ItemFunctionInputCompt itemMessageNotice = null;

	@BindView(R.id.item_clear_cache)
	ItemFunctionInputCompt itemClearCache = null;

	@BindView(R.id.item_modify_pass)
	ItemFunctionInputCompt itemModifyPassword = null;

	@Override
	public int getLayoutRes() {
		return R.layout.frag_profile_setting;
	}

	@Override
	protected void init(View contentView, Bundle savedInstanceState) {
		getSettingInfo();
	}

	@OnClick({
			R.id.item_message_notice, R.id.item_clear_cache, R.id.item_modify_pass,
			R.id.btn_login_out
	})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.item_message_notice:// 消息推送
				switchPush();
				break;
			case R.id.item_clear_cache:// 清除缓存
				clearCache();
				break;
			case R.id.item_modify_pass:// 修改密码
				startActivity(new Intent(getContext(), ModifyPasswordActivity.class));
				break;
			case R.id.btn_login_out:// 退出登录
				loginOut();
				break;
		}
	}

	/**
	 * The cache size is read locally rather than from the response, but only once the settings
	 * response arrives. If the request fails, this method sets neither row.
	 */
	private void getSettingInfo() {
		showLoading();
		RepoProvider.getInstance().getProfileRepo().getprivacyList().subscribe(new RxSubscribe() {
			@Override
			protected void _onNext(Object o) {
				handleSettingInfo((SettingInfoEntity) o);
			}

			protected void handleSettingInfo(SettingInfoEntity entity) {
				itemMessageNotice.setImgRightWidth1px();
				itemMessageNotice.setValueRight(entity.isMessageInform() ? "已开启" : "未开启");
				isOpenPush = entity.isMessageInform();
				itemClearCache.setValueRight(CacheManager.getInstance(getContext())
				                                         .getCacheSizeText());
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
	 * Flips the flag before the request so that the value sent is the new state. A false result or
	 * an error flips it back and leaves the shown text unchanged. Example: with push off, a click
	 * sends 1, and only a true result changes the text to 已开启.
	 */
	private void switchPush() {
		isOpenPush = !isOpenPush;
		showLoading();
		RepoProvider.getInstance()
		            .getProfileRepo()
		            .privacyButtonSet("resumeOpen", isOpenPush ? 1 : 0)
		            .subscribe(new RxSubscribe() {
			            @Override
			            protected void _onNext(Object o) {
				            handlePushResult((Boolean) o);
			            }

			            protected void handlePushResult(Boolean isSucc) {
				            if (isSucc) {
					            itemMessageNotice.setValueRight(isOpenPush ? "已开启" : "未开启");
				            } else {
					            // A rejected change is reverted with no toast, unlike the error
					            // path.
					            isOpenPush = !isOpenPush;
				            }
			            }

			            @Override
			            protected void _onError(String code, String message) {
				            isOpenPush = !isOpenPush;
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
	 * Asks for confirmation first. Only the primary button clears both the app cache and the image
	 * loader's cache, then re-reads the size so the row shows what remains.
	 */
	private void clearCache() {
		CmDialogFragment.getInstance(null, "确定清除所有缓存？", "取消", "确定")
		                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
			                @Override
			                public void onPrimaryClick() {
				                CacheManager.getInstance(getContext()).clearAllCache();
				                ImageLoader.clearCache(getContext());
				                itemClearCache.setValueRight(CacheManager.getInstance(getContext())
				                                                         .getCacheSizeText());
				                ToastUtils.showToast(getContext(), "缓存清除成功");
			                }
		                })
		                .show(getFragmentManager(), getContext().getPackageName());
	}

	/**
	 * The local logout steps run only on a true result; a false result leaves the user logged in
	 * and shows no message.
	 */
	private void loginOut() {
		showLoading();
		RepoProvider.getInstance().getProfileRepo().logout().subscribe(new RxSubscribe() {
			@Override
			protected void _onNext(Object o) {
				handleLogout((Boolean) o);
			}

			protected void handleLogout(Boolean isSucc) {
				if (isSucc) {
					YWIMKit kit = ImManager.getInstance().getImKit();
					// Resets the IM shortcut badge count to zero; this step is skipped when no kit
					// is available.
					if(kit!=null) kit.setShortcutBadger(0);

					// The phone is read and saved under last_phone before the user data is
					// cleared.
					PreferenceUtils.put(getContext(),"last_phone", UserMgrImpl.getInstance().getPhone());
					UserMgrImpl.getInstance().clear();
					EventBus.getDefault().post(new LogoutEvent());
					ActivityStack.getInstance().finishAll();

					startActivity(new Intent(getContext(), LoginActivity.class));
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
}
