/*
 * A search bar with a text field and a cancel button that reports three events to SearchCallback.
 * A keyboard search, go or send action submits the trimmed text, or shows a toast if that text is
 * empty. Any edit that leaves the field empty calls searchClear, and the cancel tap calls cancel.
 * ButterKnife fills the two view fields after the layout is inflated, and all listeners are
 * attached in the constructor.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.utils.ToastUtils;

public class SearchViewCompt extends AutoLinearLayout {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private SearchCallback callback;

    public SearchCallback getCallback() {
        return callback;
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public SearchViewCompt(Context context) {
        this(context,null);
    }

    public SearchViewCompt(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchViewCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.compt_search_view,this);
        // Must follow inflate, because binding finds the views under this view.
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only these three actions trigger a search, but true is returned for every
                // action, so the editor event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId ==
                        EditorInfo.IME_ACTION_GO || actionId ==EditorInfo.IME_ACTION_SEND) {

                    // Trimmed first, so input of only spaces counts as empty and shows the toast
                    // instead of searching.
                    String key = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        // The keyboard is hidden before the callback, and only when there is
                        // something to search.
                        KeyboardUtils.hideKeyboard(etSearch, getContext());
                        if (callback != null)
                            callback.doSearch(key);
                    } else {
                        ToastUtils.show(getContext(), getResources().getString(R.string.search_content_null));
                    }
                }
                return true;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each change that leaves the field empty, for example deleting the last
                // character or calling setSearchText with "".
                if (etSearch.getText().length() < 1 && callback !=null){
                    callback.searchClear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.cancel();
                }
            }
        });
    }
    public interface SearchCallback{
        void doSearch(String searchKey);
        void cancel();
        void searchClear();
    }

    public void setSearchHint(String hint) {
        etSearch.setHint(hint);
    }

    /**
     * setText runs the text watcher, so setting empty text also calls searchClear.
     */
    public void setSearchText(String text) {
        etSearch.setText(text);
    }
}
