/*
 * Starts a screen whose only fragment is a CMSearchFrag. The two static launchers put a result
 * fragment's class name in the "attach_fragment" extra, and getAttachFragment copies it into that
 * fragment's arguments under the same key. One launcher starts plainly and the other starts for a
 * result.
 */
package me.tallaro.qiye.secretaries.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;

public class CMSearchActivity extends FragmentBaseActivity {


    @Override
    public BaseFragment getAttachFragment() {
        CMSearchFrag frag = new CMSearchFrag();
        Bundle bundle = new Bundle();
        // The name is forwarded unchanged. CMSearchFrag reads it back with this key and builds the
        // result fragment from it by reflection.
        bundle.putString("attach_fragment", getIntent().getStringExtra("attach_fragment"));
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void init() {

    }

    public static void searchFragment(Context context, Class fragmentClass) {
        Intent intent = new Intent(context, CMSearchActivity.class);
        // Class.forName later loads this name, so fragmentClass must be a top-level class. A nested class's
        // canonical name uses "." where forName expects "$".
        intent.putExtra("attach_fragment", fragmentClass.getCanonicalName());
        context.startActivity(intent);
    }

    public static void searchFragmentForResult(BaseActivity activity, int requestCode, Class fragmentClass){
        Intent intent = new Intent(activity, CMSearchActivity.class);
        // The same top-level-class rule as in searchFragment applies. The outcome reaches the
        // caller's onActivityResult under requestCode.
        intent.putExtra("attach_fragment", fragmentClass.getCanonicalName());
        activity.startActivityForResult(intent,requestCode);
    }
}
