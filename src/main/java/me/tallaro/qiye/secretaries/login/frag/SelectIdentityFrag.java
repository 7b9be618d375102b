/*
 * Lets the user pick a person or company identity and continues accordingly. Tapping tv_person or
 * tv_company records the choice in isPerson, enables next and swaps the two views' backgrounds and
 * text colours. Next then either runs ActivityStack.finishAll and opens MainActivity for a person,
 * or opens InvitationCodeActivity for a company.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.login.act.InvitationCodeActivity;

/**
 * 选择身份: 个人或企业
 */
public class SelectIdentityFrag extends BaseFragment{
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.btn_next)
    Button btnNext;

    private final int PERSON = 1;
    private final int COMPANY = 2;
    /**
     * Starts at 0, which matches neither PERSON (1) nor COMPANY (2). Next stays disabled from init
     * until one of them is picked, and a next click with 0 would do nothing.
     */
    private int isPerson;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_select_identity;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        btnNext.setEnabled(false);
    }


    @OnClick({R.id.tv_person, R.id.tv_company, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_person:
                isPerson = PERSON;
                btnNext.setEnabled(true);
                // The chosen view gets circle_bg_40a5fb and white text, the other gets
                // circle_bg_e6e6e6_stork and rgb_33; the tv_company branch mirrors this.
                tvPerson.setBackgroundResource(R.drawable.circle_bg_40a5fb);
                tvCompany.setBackgroundResource(R.drawable.circle_bg_e6e6e6_stork);
                tvPerson.setTextColor(getResources().getColor(R.color.white));
                tvCompany.setTextColor(getResources().getColor(R.color.rgb_33));
                break;
            case R.id.tv_company:
                isPerson = COMPANY;
                btnNext.setEnabled(true);
                tvPerson.setBackgroundResource(R.drawable.circle_bg_e6e6e6_stork);
                tvCompany.setBackgroundResource(R.drawable.circle_bg_40a5fb);
                tvPerson.setTextColor(getResources().getColor(R.color.rgb_33));
                tvCompany.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_next:
                if (isPerson == PERSON){
                    ActivityStack.getInstance().finishAll();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }else if (isPerson == COMPANY){
                    startActivity(new Intent(getActivity(), InvitationCodeActivity.class));
                }
                break;
        }
    }
}
