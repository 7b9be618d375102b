/*
 * A settings row that shows one entry note's title with a default checkbox and edit and delete
 * actions. The three-argument constructor inflates the entry-note layout into this view and then
 * binds the annotated fields and click methods; the other constructors delegate with null
 * attributes and style 0. setData copies the title and default flag, setIsChoice hides the action
 * area in choosing mode, and the click handlers forward to an optional SettingBottomCallback.
 */
package me.tallaro.qiye.secretaries.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.EntryNoteEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.SettingBottomCallback;

public class EntryNoteSettingCompt extends AutoConstraintLayout {
    @BindView(R.id.setting_layout)
    View settingLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;


    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional; each handler checks for null, so clicks before setCallback do nothing.
     */
    private SettingBottomCallback callback;

    public EntryNoteSettingCompt(Context context) {
        this(context, null);
    }

    public EntryNoteSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryNoteSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate before binding so the ids exist; binding fails if any is missing.
        inflate(context, R.layout.compt_entry_note, this);
        ButterKnife.bind(this);
    }

    /**
     * true hides the action area and divider with GONE so they take no space; false shows both.
     */
    public void setIsChoice(boolean isChoice){
        if (isChoice) {
            settingLayout.setVisibility(GONE);
            lineDivider.setVisibility(GONE);
        } else {
            settingLayout.setVisibility(VISIBLE);
            lineDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * Null data returns without change, leaving earlier content in place.
     */
    public void setData(EntryNoteEntity data) {
        if (data != null) {
            tvName.setText(data.getTitle());
            ctvIsDefault.setChecked(data.isDefault());
        }

    }

    /**
     * Does not toggle the checkbox; its state comes only from setData.
     */
    @OnClick(R.id.ctv_is_default)
    public void setDefault(){
        if (callback != null) {
            callback.setDefault();
        }
    }

    @OnClick(R.id.tv_edit)
    public void edit(){
        if (callback != null) {
            callback.edit();
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete(){
        if (callback != null) {
            callback.delete();
        }
    }
}
