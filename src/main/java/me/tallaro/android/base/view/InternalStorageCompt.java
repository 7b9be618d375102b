/*
 * Renders one file or folder entry for a file picker: setData maps an AddFileInfo onto a selection
 * mark, a type icon, the name, a date and a size. Folders get the folder icon, an invisible
 * selection mark that still holds its space, and a hidden size label. Files get an icon chosen
 * from their name and a mark reflecting isCheck. A null entry leaves the views unchanged, and the
 * same row can be refreshed in place after its selection flips.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.utils.FileUtils;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class InternalStorageCompt extends AutoLinearLayout {

    private ImageView ivSelect;
    private ImageView ivFileType;
    private TextView tvFileName;
    private TextView tvTime;
    private TextView tvFileSize;

    public InternalStorageCompt(Context context) {
        this(context,null);
    }

    public InternalStorageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated straight into this view, so the children are found on it right
        // away.
        inflate(getContext(), R.layout.item_select_file,this);

        ivSelect = (ImageView) findViewById(R.id.iv_select);
        ivFileType = (ImageView) findViewById(R.id.iv_file_type);
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvFileSize = (TextView) findViewById(R.id.tv_file_size);

    }

    public void setData(AddFileInfo addFileInfo) {
        if (addFileInfo!=null){
            ivSelect.setVisibility(addFileInfo.isFolder()? View.INVISIBLE: View.VISIBLE);
            ivSelect.setImageResource(addFileInfo.isCheck() ? R.mipmap.ic_choose_task_select : R.mipmap.ic_choose_task_normal);
            if (addFileInfo.isFolder()) {
                ivFileType.setImageResource(R.mipmap.icon_secret_folder);
                tvFileSize.setVisibility(GONE);
            } else {
                ivFileType.setImageResource(FileUtils2.getFileIconRes(1, addFileInfo.getName()));
                tvFileSize.setVisibility(VISIBLE);
            }
            tvFileName.setText(addFileInfo.getName());
            // The date is shown as yyyy-MM-dd; the size text is set even for folders, where the
            // label is hidden.
            tvTime.setText(DateUtils2.formatTime("yyyy-MM-dd",addFileInfo.getTime()));
            tvFileSize.setText(FileUtils.formatSize(addFileInfo.getSize()));
        }
    }

}
