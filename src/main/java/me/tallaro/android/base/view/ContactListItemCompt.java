/*
 * Renders a contact or fan row with an avatar, a name, the position and company, the industry, and
 * an action button, tvChat. Clicks on tvChat go to the OnBtnClickListener given with the data. The
 * address-book overload only sets the margin spacer, the listener and the avatar. The FansEntity
 * overload fills the name, position-company and industry fields and sets the button's label,
 * selected state and visibility from the follow state. Both store the listener in mListener, which
 * onClick reads, so each rebind replaces the previous listener.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.contact.ContactEntity;
import me.tallaro.android.base.entity.square.FansEntity;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class ContactListItemCompt extends AutoLinearLayout implements View.OnClickListener {

    CircleImageView imgIcon;
    TextView tvChat;
    View divider;
    View marginView;

    private OnBtnClickListener mListener;
    TextView tvUserName;
    TextView tvPostCompany;
    TextView tvIndustry;

    public ContactListItemCompt(Context context) {
        this(context, null);
    }

    public ContactListItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_contact_list_item, this);
        imgIcon = (CircleImageView) findViewById(R.id.imgIcon);
        tvChat = (TextView) findViewById(R.id.tvChat);
        divider = findViewById(R.id.divider);
        marginView = findViewById(R.id.marginView);

        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvPostCompany = (TextView) findViewById(R.id.tv_post_company);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);

        tvChat.setOnClickListener(this);
    }

    /**
     * A null item leaves the listener, margin and avatar unchanged.
     */
    public void setData(ContactEntity.DataBean.AddressBookListBean item, boolean showMargin, OnBtnClickListener listener) {
        if (item != null) {

            marginView.setVisibility(showMargin?VISIBLE:GONE);
            mListener = listener;
            ImageLoader.loadCircleImage(imgIcon, item.getLinkmanIcon());
        }

    }

    /**
     * item is read without a null check. The button is hidden when the fan's goal id equals the id
     * held by UserMgrImpl, and shown otherwise, because the row may be reused for another fan.
     */
    public void setData(FansEntity item, OnBtnClickListener listener) {
        tvChat.setText(getAttentionTypeStr(item.getAttentionType()));
        if (item.getGoalId() == UserMgrImpl.getInstance().getId()) {
            tvChat.setVisibility(GONE);
        } else {
            tvChat.setVisibility(VISIBLE);
        }

        mListener = listener;
        tvUserName.setText(item.getNickName());


        // Position and company are joined with a hyphen only when both are present. For example,
        // "Dev" and "Acme" give "Dev-Acme", while only "Acme" gives "Acme". The line is hidden
        // when both are empty.
        if (TextUtils.isEmpty(item.getPostion()) && TextUtils.isEmpty(item.getCompanyName())) {
            tvPostCompany.setVisibility(GONE);
        } else {
            tvPostCompany.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getPostion())) {
                sb.append(item.getPostion());
                if (!TextUtils.isEmpty(item.getCompanyName())) {
                    sb.append("-");
                }
            }

            if (!TextUtils.isEmpty(item.getCompanyName())) {
                sb.append(item.getCompanyName());
            }
            tvPostCompany.setText(sb.toString());
        }

        if (TextUtils.isEmpty(item.getIndustry())) {
            tvIndustry.setVisibility(GONE);
        } else {
            tvIndustry.setVisibility(VISIBLE);
            tvIndustry.setText(item.getIndustry());
        }
        ImageLoader.loadCircleImage(imgIcon, item.getLogo());
    }

    /**
     * Maps the follow state to the button label and its selected state: 0 and 3 give the same
     * unselected label, while 1 and 2 each give their own selected label. Any other value returns
     * an empty string and leaves the selected state unchanged. Calling it also changes tvChat.
     */
    public String getAttentionTypeStr(int attentionType) {
        String str = "";
        switch (attentionType) {
            case 0:
                tvChat.setSelected(false);
                str = getResources().getString(R.string.attention);
                break;
            case 1:
                tvChat.setSelected(true);
                str = getResources().getString(R.string.attention_each_other);
                break;
            case 2:
                tvChat.setSelected(true);
                str = getResources().getString(R.string.attentioned);
                break;
            case 3:
                str = getResources().getString(R.string.attention);
                tvChat.setSelected(false);
                break;
        }
        return str;
    }


    @Override
    public void onClick(View v) {
        // tvChat is the only view with this listener, so each of its clicks is forwarded without
        // arguments. A null listener drops the click.
        if (mListener != null) mListener.onBtnClick();
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }

}
