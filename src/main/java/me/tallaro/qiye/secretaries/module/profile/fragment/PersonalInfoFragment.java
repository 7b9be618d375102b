/*
 * Shows the logged-in user's profile as read-only rows for avatar, name, sex and phone. All values
 * are read once from the user manager when the view is set up, and nothing here refreshes them
 * later.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.PhoneNumberFormatter;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.ProfileInfoActivity;

public class PersonalInfoFragment extends BaseFragment<ProfileInfoActivity> {

	@BindView(R.id.item_head)
	ItemFunctionInputCompt itemHead = null;
	@BindView(R.id.item_name)
	ItemFunctionInputCompt itemName = null;
	@BindView(R.id.item_sex)
	ItemFunctionInputCompt itemSex = null;
	@BindView(R.id.item_phone)
	ItemFunctionInputCompt itemPhone = null;

	private UserEntity mEntity = null;
	private String name = null;

	@Override
	public int getLayoutRes() {
		return R.layout.frag_personal_info;
	}

	@Override
	protected void init(View contentView, Bundle savedInstanceState) {

		mEntity = UserMgrImpl.getInstance().getUser();
		// The real name is preferred. When it is empty, the nick name is used both for the name
		// row and for the avatar fallback.
		name = TextUtils.isEmpty(mEntity.getRealName()) ? mEntity.getNickName() : mEntity.getRealName();
		// Without a head image URL, the avatar is drawn from the name instead.
		if (TextUtils.isEmpty(mEntity.getHeadUrl())) {
			itemHead.setIconNameCenter(name);
		} else {
			itemHead.setImgCenter(mEntity.getHeadUrl());
		}
		itemHead.setTitleInCenter();
		itemName.setValueCenter(name);
		// A sex value of 2 hides the row; 0 shows 男, and any other value shows 女.
		if (mEntity.getSex() == 2) {
			itemSex.setVisibility(View.GONE);
		} else {
			itemSex.setVisibility(View.VISIBLE);
			itemSex.setValueCenter(mEntity.getSex() == 0 ? "男" : "女");
		}
		itemPhone.setValueCenter(PhoneNumberFormatter.formatPhoneWithSpaces(mEntity.getPhone()));
	}
}
