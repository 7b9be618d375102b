/*
 * Search page for the collection list. It opens the keyboard on the search field, and when the
 * user presses Done or empties the field, it sends the text through the global callback registered
 * under COLLECT_SEARCH_KEY, which MyCollectFragment registers for. The fragment keeps no results
 * itself; the listener does the loading. The cancel text closes the hosting activity.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.SearchCollectActivity;

public class SearchCollectFragment extends BaseFragment<SearchCollectActivity> implements
		View.OnClickListener {

	@BindView(R.id.et_search_collect)
	ClearEditText etSearchCollect = null;

	@BindView(R.id.tv_cancel)
	AppCompatTextView tvCancel = null;

	@Override
	public int getLayoutRes() {
		return R.layout.frag_search_collect;
	}

	@Override
	protected void init(View contentView, Bundle savedInstanceState) {
		KeyboardUtils.showKeyboard(etSearchCollect, getContext());
		etSearchCollect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Trimming means a whitespace-only entry arrives as an empty key, which the
					// listener treats like a cleared search.
					String key = etSearchCollect.getText().toString().trim();
					KeyboardUtils.hideKeyboard(etSearchCollect, getContext());
					IGlobal2CallBack iBack = GlobalCallBack2Manager.getInstance().getCallback(
							CallBackType.COLLECT_SEARCH_KEY);
					// The lookup may find no listener, in which case the key is dropped.
					if (iBack != null) iBack.executeCallback(CallBackType.COLLECT_SEARCH_KEY, key);
				}
				// Returning true consumes every editor action, not only Done, so the IME's default
				// handling never runs.
				return true;
			}
		});

		etSearchCollect.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(
					CharSequence s, int start, int before, int count) {
				// Only the change to empty is reported, so typing sends nothing until Done, while
				// clearing the field resets the results at once.
				if (s.length() == 0) {
					IGlobal2CallBack iBack = GlobalCallBack2Manager.getInstance().getCallback(
							CallBackType.COLLECT_SEARCH_KEY);
					if (iBack != null)
						iBack.executeCallback(CallBackType.COLLECT_SEARCH_KEY, s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		tvCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		getActivityCallback().finish();
	}
}
