package me.tallaro.android.base.utils.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * One MediaPlayer shared by the app's voice clips.
 */
public class VoicePlayer {

    private static VoicePlayer instance;

    private MediaPlayer mediaPlayer;

    private MediaPlayer.OnCompletionListener onCompletionListener;

    private boolean prepared;

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    /**
     * Null until the first play.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Plays the local file at path when it exists, otherwise the clip at url. Playback starts as
     * soon as the source is prepared; an unreadable source plays nothing.
     */
    public void play(String path, String url) {
        String source = !TextUtils.isEmpty(path) && new File(path).exists() ? path : url;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }
        mediaPlayer.reset();
        prepared = false;
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            mediaPlayer.reset();
        }
    }

    /**
     * Pauses while playing, and resumes a paused clip otherwise.
     */
    public void pause() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public void pauseIfPlaying() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops playback and releases the player; the next play creates a new one.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }
}
