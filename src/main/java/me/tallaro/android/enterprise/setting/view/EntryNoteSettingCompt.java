/*
 * Custom layout that shows an entry note's title, with set-as-default, edit and delete actions
 * forwarded to a SettingBottomCallback. The constructors inflate the entry-note layout into this
 * view and bind its fields. setData fills the title and the default box. setIsChoice hides or
 * shows the action bar and divider. With no callback set, the three actions are ignored.
 */
package me.tallaro.android.enterprise.setting.view;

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
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inter.SettingBottomCallback;

public class EntryNoteSettingCompt extends AutoConstraintLayout {

    @BindView(R.id.setting_layout)
    View settingLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;
    @BindView(R.id.line_divider)
    View lineDivider;
    /**
     * Receiver of the row's actions. It may stay null, and then the handlers below do nothing.
     */
    private SettingBottomCallback callback;

    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * All three constructors meet in the last one, so inflation and binding happen once per
     * instance.
     */
    public EntryNoteSettingCompt(Context context) {
        this(context, null);
    }

    public EntryNoteSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryNoteSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated first, since ButterKnife.bind finds these ids among the
        // children that inflation adds.
        inflate(context, R.layout.compt_entry_note, this);
        ButterKnife.bind(this);
    }

    /**
     * true uses GONE so the action bar and divider take no space. false makes them VISIBLE again.
     */
    public void setIsChoice(boolean isChoice) {
        if (isChoice) {
            settingLayout.setVisibility(GONE);
            lineDivider.setVisibility(GONE);
        } else {
            settingLayout.setVisibility(VISIBLE);
            lineDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * A null entity leaves the row as it was. Only the title and the default flag are shown.
     */
    public void setData(EntryNoteEntity entity) {
        if (entity != null) {
            tvName.setText(entity.getTitle());
            ctvIsDefault.setChecked(entity.isDefault());
        }
    }

    /**
     * The box's checked state is left alone here. The callback decides what happens, and the new
     * state appears on a later setData call.
     */
    @OnClick(R.id.ctv_is_default)
    public void setDefault() {
        if (callback != null) {
            callback.setDefault();
        }
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        if (callback != null) {
            callback.edit();
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        if (callback != null) {
            callback.delete();
        }
    }

}
