/*
 * Shows an invite result and lets the user copy its short link. init reads a PreResultEntry from
 * the fragment arguments and keeps its short URL. A click on tv_invite puts that URL on the
 * clipboard and shows a toast.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.PreResultEntry;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;

public class InviteResultFragment extends BaseFragment {
    /**
     * Holds the short URL taken from the arguments; it stays null when no entry is found there.
     */
    private String share;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_invite_result;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        PreResultEntry preResultEntry = (PreResultEntry) bundle.getParcelable("pre_entity_key");
        if (preResultEntry != null) {
            this.share = preResultEntry.getShortUrl();
        }
    }

    @OnClick(R.id.tv_invite)
    public void inviteShare() {
        ClipboardManager cmb =
                (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(share);
        ToastUtils.showToast(getContext(), "复制成功");
    }
}
