/*
 * Browses a directory tree in a list and lets the user pick files into the static list
 * SelectFileActivity.selectFile. setPath fixes the root and loads it. Tapping a folder row moves
 * currPath into that folder, and the back label moves it to the parent; each move rebuilds the
 * rows through initData. Tapping a file row toggles it in the shared list and hands the whole list
 * to the DataListener. Because selection lives in that static list, checks survive navigation:
 * every reload re-marks rows that match a stored entry.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class InternalStorageFragment extends AutoLinearLayout {
    private ListView lvContent;
    private QuickAdapter<AddFileInfo> myAdapter;
    /**
     * The folder currently listed; path holds the root set by setPath.
     */
    private String currPath;
    private String path;
    private TextView tv_back;
    private DataListener listener;

    /**
     * Both the root and the current folder start at the given path, and the list loads
     * immediately.
     */
    public void setPath(String path) {
        this.path = path;
        this.currPath = path;
        initData();
    }

    public InternalStorageFragment(Context context) {
        this(context, null);
    }

    public InternalStorageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View mView = inflate(getContext(), R.layout.activity_internal_storage, this);
        lvContent = (ListView) mView.findViewById(R.id.lv_content);
        tv_back = (TextView) mView.findViewById(R.id.tv_back);


        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is hidden while the root is shown (see initData), so in normal use
                // this never climbs above path.
                currPath = FileUtils2.getParentPath(currPath);
                InternalStorageFragment.this.initData();
            }
        });

        myAdapter = new QuickAdapter<AddFileInfo>(getContext(), R.layout.compt_internal_storage) {
            @Override
            protected void convert(final AdapterHolder holder, final AddFileInfo item) {
                // The cast relies on compt_internal_storage having an InternalStorageCompt as its
                // root view.
                final InternalStorageCompt compt = (InternalStorageCompt) holder.getConvertView();
                compt.setData(item);
                // The click listener is set again on each bind because rows are reused; the
                // closure captures this bind's item and row.
                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isFolder()) {
                            currPath = item.getPath();
                            InternalStorageFragment.this.initData();
                        } else {
                            toggleSelection(item);
                            // The row is redrawn right away so its mark updates without reloading
                            // the folder.
                            compt.setData(item);
                        }
                    }

                });
            }
        };
        lvContent.setAdapter(myAdapter);


    }

    /**
     * Unchecking removes the first stored entry with the same path and name, and it notifies the
     * listener only if such an entry was found. Checking is allowed only while selectFileNumber is
     * below SELECT_FILE_MAX_NUMBER. Otherwise a toast says the limit is reached and the item stays
     * unchecked.
     */
    private void toggleSelection(AddFileInfo item) {
        if (item.isCheck()) {
            item.setCheck(false);
            for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(item.getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(item.getName())) {
                    SelectFileActivity.selectFile.remove(i);
                    if (listener!=null){
                        listener.data(SelectFileActivity.selectFile);
                    }
                    break;
                }
            }
        } else {
            if (SelectFileActivity.selectFileNumber< SelectFileActivity.SELECT_FILE_MAX_NUMBER){
                item.setCheck(true);
                SelectFileActivity.selectFile.add(item);
                if (listener!=null){
                    listener.data(SelectFileActivity.selectFile);
                }
            }else {
                ToastUtils.show(getContext(), "所选文件已达到上限");
            }
        }
    }

    public void initData() {
        // The adapter is cleared first so rows from the previous folder do not remain.
        myAdapter.clear();
        List<AddFileInfo> list = FileUtils2.listFileInfos(currPath);
        // 判断之前是否选中
        for (int i = 0; i < SelectFileActivity.selectFile.size(); i++) {
            // A fresh listing has every row unchecked; a row is checked when both its path and its
            // name match a stored entry.
            for (int j = 0; j < list.size(); j++) {
                if (SelectFileActivity.selectFile.get(i).getPath().equals(list.get(j).getPath()) && SelectFileActivity.selectFile.get(i).getName().equals(list.get(j).getName())) {
                    list.get(j).setCheck(true);
                }
            }
        }
        myAdapter.addAll(list);
        // The label's visibility is updated only when both paths are set. For example, with root
        // /a the label is GONE at /a and VISIBLE at /a/b.
        if (!TextUtils.isEmpty(currPath)&&!TextUtils.isEmpty(path)){
            tv_back.setVisibility(currPath.equals(path)?GONE:VISIBLE);
        }
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    public interface DataListener{
        /**
         * Receives the shared selection list itself after each change.
         */
        void data(List<AddFileInfo> list);
    }
}
