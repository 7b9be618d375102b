/*
 * Hosts an InternalStorageFragment view rooted at the path passed in the "init_paht" argument and
 * forwards its selection callbacks to this fragment's own DataListener. If that path doesn't exist
 * on disk, neither the path nor the forwarding listener is set. update() asks the view to reload
 * its data.
 */
package me.tallaro.android.base.frag;

import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.view.InternalStorageFragment;

/**
 * 选择文件（自定义）
 */
public class SelectFileFragment extends BaseFragment {
    private InternalStorageFragment frameLayout;
    private DataListener            mDataListener;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        frameLayout = (InternalStorageFragment) view.findViewById(R.id.frame_layout);

        // Arguments must be present and must contain this key; new File(null) throws
        // NullPointerException.
        String path = getArguments().getString("init_paht");

        File file = new File(path);
        if (file.exists()) {
            frameLayout.setPath(path);
            frameLayout.setListener(new InternalStorageFragment.DataListener() {
                @Override
                public void data(List<AddFileInfo> selectFile) {
                    // The listener is read when each callback fires, so setting it after init
                    // still works.
                    if (mDataListener != null) {
                        mDataListener.data(selectFile);
                    }
                }
            });
        }
    }

    //更新数据
    public void update() {
        // Before init runs, frameLayout is null and an update is skipped.
        if (frameLayout != null) {
            frameLayout.initData();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.compt_internal_storage_fragment;
    }

    public void setmDataListener(DataListener mDataListener) {
        this.mDataListener = mDataListener;
    }

    public interface DataListener {
        void data(List<AddFileInfo> selectFile);
    }
}
