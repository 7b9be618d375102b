/*
 * Hosts the contacts fragment on a titled screen and relays results. Permission results go to
 * every attached fragment, and a successful search result is passed back to this activity's caller
 * before the activity closes.
 */
package me.tallaro.qiye.secretaries.module.contact.acts;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.List;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.contact.frag.ContactsFragment;

public class ContactsActivity extends FragmentTitleActivity {

    /**
     * Request code that onActivityResult matches to recognise the search screen's reply.
     */
    private static final int RCODE_SEARCH = 100;

    @Override
    public BaseFragment getAttachFragment() {
        return new ContactsFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.title_contacts));
        setTitleBarSpace(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The fragment list and its entries may each be null, hence both checks before forwarding.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RCODE_SEARCH && resultCode == Activity.RESULT_OK) {
            // An OK result with no data is ignored and the activity stays open.
            if (data == null) {
                return;
            }
            setResult(resultCode, data);
            finish();
        }
    }
}
