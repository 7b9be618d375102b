/*
 * A voice clip chip with a duration label in seconds, a speaker icon that can animate and an
 * optional delete icon. setData takes milliseconds. startAnim and stopAnim switch the ImageView
 * between the play_voice animation and the static icon_voice_3 image.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class PlayVoiceViewV2 extends AutoLinearLayout {

    private ImageView ivVoiceAnim;
    private TextView tvTime;
    private ImageView ivVoiceDelete;

    public PlayVoiceViewV2(Context context) {
        this(context,null);
    }

    public PlayVoiceViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_play_voice_v2,this);
        ivVoiceAnim = (ImageView) findViewById(R.id.iv_voice_anim);
        tvTime = (TextView) findViewById(R.id.tvVoiceTime);
        ivVoiceDelete = (ImageView) findViewById(R.id.ivVoiceDelete);
    }

    public void setData(float time) {//ms
        // Whole seconds are kept with a minimum of 1. For example 500 ms gives 0 and shows 1'',
        // while 2999 ms gives 2 and shows 2''.
        int voiceTime = (int) (time / 1000f);
        int seconds = 1 ;
        if(voiceTime > seconds){
            seconds = voiceTime;
        }
        tvTime.setText(seconds + "''");
    }

    public void setData(float time, boolean isShowDelete) {//ms
        // The delete icon is shown or hidden first, and then the duration is set the same way as
        // in the one-argument form.
        ivVoiceDelete.setVisibility(isShowDelete ? VISIBLE : GONE);
        setData(time);
    }


    public void startAnim(){
        ivVoiceAnim.setImageResource(R.drawable.play_voice);
        // The cast requires play_voice to be an animation-list resource, or ClassCastException is
        // thrown.
        AnimationDrawable drawable = (AnimationDrawable) ivVoiceAnim.getDrawable();
        drawable.start();
    }
    public void stopAnim(){
        ivVoiceAnim.setImageResource(R.drawable.play_voice);
        AnimationDrawable drawable = (AnimationDrawable) ivVoiceAnim.getDrawable();
        // Rewinds to the first frame and stops, then replaces the animation with the static icon,
        // so a stopped chip shows icon_voice_3.
        drawable.selectDrawable(0);
        drawable.stop();
        ivVoiceAnim.setImageResource(R.mipmap.icon_voice_3);
    }
}
