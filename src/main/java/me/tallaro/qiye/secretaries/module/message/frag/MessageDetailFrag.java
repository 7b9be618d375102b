/*
 * Shows one message in full. It parses the MESSAGE_CONTENT extra as JSON and fills the title, time
 * and body from the keys title2, title3 and title4. MessageSystemListFrag supplies this extra from
 * an entity's goal value.
 */
package me.tallaro.qiye.secretaries.module.message.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.message.MessageConstant;

import org.json.JSONObject;

public class MessageDetailFrag extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_message_detail;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        String content = getActivity().getIntent().getStringExtra(MessageConstant.Extra.MESSAGE_CONTENT);
        // A missing or empty extra leaves all three views at their layout defaults.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                // Each key is optional, so a message without title2 still shows its time and body.
                if (object.has("title2")) {
                    tvTitle.setText(object.getString("title2"));
                }
                if (object.has("title3")) {
                    tvTime.setText(object.getString("title3"));
                }
                if (object.has("title4")) {
                    tvContent.setText(object.getString("title4"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
