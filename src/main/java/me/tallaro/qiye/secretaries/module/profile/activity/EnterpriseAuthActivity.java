/*
 * Opens the enterprise authentication screen for an AuthEntity passed in the launching intent
 * under the key "auth". From that entity it picks either a status view or a fill-in form. Launch
 * it through intent() so the extra exists before getAttachFragment reads it.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import android.content.Context;
import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.EnterpriseAuthFillInFragment;
import me.tallaro.qiye.secretaries.module.profile.fragment.EnterpriseAuthStateFragment;

public class EnterpriseAuthActivity extends FragmentTitleActivity {

    /**
     * Public so other code can reach the entity read from the intent.
     */
    public AuthEntity entity;

    private static final String NAME = "auth";

    @Override
    public BaseFragment getAttachFragment() {
        if (getIntent() != null) {
            entity = (AuthEntity) getIntent().getSerializableExtra(NAME);
        }
        // Audit status 0, or an entity flagged for editing, gives the fill-in form. For example,
        // status 1 with isEdit false shows the status fragment.
        return (entity.getAuditStatus() != 0 && !entity.isEdit()) ? new EnterpriseAuthStateFragment() :
                new EnterpriseAuthFillInFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.enterprise_auth));
    }

    public static void intent(Context context, AuthEntity entity) {
        Intent intent = new Intent(context, EnterpriseAuthActivity.class);
        intent.putExtra(NAME, entity);
        context.startActivity(intent);
    }

}
