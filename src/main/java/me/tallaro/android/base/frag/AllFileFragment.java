/*
 * Shows a file picker list. At the top level it merges the listings of three fixed directories
 * (FILE_PATH, WEIXIN_PATH, QQ_PATH). Tapping a folder descends into it, and the back label climbs
 * to the parent, switching back to the merged view once the parent is one of those roots.
 * Selection lives in SelectFileActivity's static selectFile list, shared with the activity. A tap
 * on a file toggles its check flag, adds it to or removes it from that list, and reports the list
 * to the DataListener. Each rebuild re-marks entries that match a selected file by path and name.
 */
package me.tallaro.android.base.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.Constants;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.view.InternalStorageCompt;
import me.tallaro.android.base.widget.ToastUtils;

public class AllFileFragment extends BaseFragment {
    private TextView      tv_back;
    private ListView      lvContent;
    /**
     * Directory shown in the drill-down view; it is null before any folder is opened, and an empty
     * value makes chageData fall back to the merged root listing.
     */
    private String        currPath;
    private DataListener  listener;
    private QuickAdapter<AddFileInfo> myAdapter;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        init(view);
    }

    private void init(View view) {
        lvContent = (ListView) view.findViewById(R.id.lv_content);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Climbs one level. When the parent is one of the three roots, the merged listing
                // is rebuilt instead of listing that root alone. For example, going back from
                // FILE_PATH/docs gives FILE_PATH, so initData shows all three roots again.
                currPath = FileUtils2.getParentPath(currPath);

                if (currPath.equals(Constants.Path.FILE_PATH) || currPath.equals(Constants.Path.QQ_PATH) || currPath.equals(Constants.Path.WEIXIN_PATH)) {
                    initData();
                } else {
                    chageData();
                }
            }
        });

        myAdapter = new QuickAdapter<AddFileInfo>(getContext(), R.layout.compt_internal_storage) {
            @Override
            protected void convert(AdapterHolder holder, final AddFileInfo info) {
                // The cast relies on the compt_internal_storage row layout inflating to an
                // InternalStorageCompt.
                final InternalStorageCompt compt = (InternalStorageCompt) holder.getConvertView();
                compt.setData(info);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isFolder()) {
                            currPath = info.getPath();
                            chageData();
                        } else {
                            isEquals(info);
                            // The adapter isn't notified after a toggle, so this row is redrawn
                            // directly to show the new check state.
                            compt.setData(info);
                        }
                    }
                });
            }
        };

        lvContent.setAdapter(myAdapter);

        initData();
    }

    /**
     * Matching uses path and name together, and only the first match is removed. The cap is read
     * from SelectFileActivity.selectFileNumber rather than from the list size, so whatever
     * maintains that counter decides when adding is refused.
     */
    private void isEquals(AddFileInfo info) {
        if (info.isCheck()) {
            info.setCheck(false);

            for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(info.getPath()) && (SelectFileActivity.selectFile.get(i).getName().equals(info.getName()))) {
                    SelectFileActivity.selectFile.remove(i);
                    if (listener != null) {
                        listener.data(SelectFileActivity.selectFile);
                    }
                    break;
                }
            }
        } else {
            if (SelectFileActivity.selectFileNumber >= SelectFileActivity.SELECT_FILE_MAX_NUMBER) {
                // At the cap the item stays unchecked and the listener isn't called.
                ToastUtils.show(getContext(), "所选文件已达到上限");
            } else {
                info.setCheck(true);
                SelectFileActivity.selectFile.add(info);
                if (listener != null) {
                    listener.data(SelectFileActivity.selectFile);
                }
            }
        }
    }

    /**
     * The root view is the three listings concatenated in FILE, WEIXIN, QQ order. Checks are
     * reapplied by comparing every selected file with every row.
     */
    private void initData() {
        myAdapter.clear();
        List<AddFileInfo> data = FileUtils2.listFileInfos(Constants.Path.FILE_PATH);
        data.addAll(FileUtils2.listFileInfos(Constants.Path.WEIXIN_PATH));
        data.addAll(FileUtils2.listFileInfos(Constants.Path.QQ_PATH));
        myAdapter.addAll(data);

        for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
            for (int j = 0; j < myAdapter.getList().size(); j++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(myAdapter.getList().get(j).getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(myAdapter.getList().get(j).getName())) {
                    myAdapter.getList().get(j).setCheck(true);
                }
            }
        }
        // A notify is required because setCheck changed items after addAll had already handed them
        // to the adapter.
        myAdapter.notifyDataSetChanged();
        tv_back.setVisibility(View.GONE);
    }

    public void chageData() {
        myAdapter.clear();
        if (TextUtils.isEmpty(currPath)) {
            initData();
        } else {
            // Check flags are set before addAll here, so no separate notify is needed, unlike in
            // initData.
            List<AddFileInfo> data = FileUtils2.listFileInfos(currPath);
            //标记已选中的文件
            for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (SelectFileActivity.selectFile.get(i).getPath().equals(data.get(j).getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(data.get(j).getName())) {
                        data.get(j).setCheck(true);
                    }
                }
            }
            myAdapter.addAll(data);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_internal_storage;
    }

    /**
     * The listener receives the shared static list object itself, so any change the receiver makes
     * alters the selection.
     */
    public interface DataListener {
        void data(List<AddFileInfo> data);
    }
}
