/*
 * Shows an invite result screen whose invite link, read from the fragment arguments during init,
 * is copied to the clipboard when the invite text is tapped, followed by a confirmation toast.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.PreResultEntry;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class InviteResultFragment extends BaseFragment {
    /**
     * Short URL from the PreResultEntry argument; stays null when that argument is absent.
     */
    private String share;

    @OnClick(R.id.tv_invite)
    public void inviteShare() {
        ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setText(share);
        ToastUtils.show(getContext(), "复制成功");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_invite_result;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        PreResultEntry entry = getArguments().getParcelable("pre_entity_key");
        if (entry != null) {
            share = entry.getShortUrl();
        }
    }
}
