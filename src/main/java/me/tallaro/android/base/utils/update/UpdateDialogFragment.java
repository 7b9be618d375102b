package me.tallaro.android.base.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Offers the new version: its name and notes, "立即更新" starts the download. A forced update has
 * no way to close the dialog other than updating.
 */
public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_FORCE = "force";
    private static final String KEY_VERSION = "version";

    private GetVersionDTO version;

    public static UpdateDialogFragment newInstance(GetVersionDTO version, boolean force) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FORCE, force);
        // In the arguments, so a dialog rebuilt after a rotation or a restored process still has it.
        args.putSerializable(KEY_VERSION, version);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean force = getArguments() != null && getArguments().getBoolean(KEY_FORCE);
        version = getArguments() == null ? null : (GetVersionDTO) getArguments().getSerializable(KEY_VERSION);
        setCancelable(!force);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + (version == null ? "" : version.getVersionName()))
                .setMessage(version == null ? "" : version.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (version != null) {
                            UpdateManager.getInstance(getActivity(), version).download();
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
