// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager: the one shared player, handed on to Android's MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.view.Surface;

/** Plays one url at a time for the player view that prepared it last. */
public class GSYVideoManager {

    /** What the manager reports to the player view it plays for. */
    public interface MediaListener {
        void onPrepared();

        void onAutoCompletion();

        /** The playback was released: the view returns to its normal state. */
        void onCompletion();

        void onError(int what, int extra);

        void onBufferingStart();

        void onBufferingEnd();

        void onVideoSizeChanged(int width, int height);

        void onVideoPause();
    }

    private static GSYVideoManager instance;

    private MediaPlayer mediaPlayer;
    private MediaListener listener;
    private Surface surface;
    private boolean prepared;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    /** Stops and frees the playback; the view that held it goes back to its normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        MediaListener old = manager.listener;
        manager.releaseMediaPlayer();
        if (old != null) old.onCompletion();
    }

    /** Pauses whatever is playing. */
    public static void onPause() {
        MediaListener current = instance().listener;
        if (current != null) current.onVideoPause();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyVolume();
    }

    public MediaListener listener() {
        return listener;
    }

    /** Starts loading url for listener; playback begins once it is prepared. */
    public void prepare(String url, MediaListener listener) {
        // Only the url reaches MediaPlayer in this stub. The library's manager also takes request
        // headers, looping, speed and a cache choice with the url, and can play through a local
        // cache. None of that happens here.
        MediaListener old = this.listener;
        releaseMediaPlayer();
        if (old != null && old != listener) old.onCompletion();
        this.listener = listener;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) return;
            prepared = true;
            applyVolume();
            mp.start();
            if (this.listener != null) this.listener.onPrepared();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer && this.listener != null) this.listener.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer && this.listener != null) this.listener.onError(what, extra);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mp != mediaPlayer || this.listener == null) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) this.listener.onBufferingStart();
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) this.listener.onBufferingEnd();
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp == mediaPlayer && this.listener != null) this.listener.onVideoSizeChanged(width, height);
        });
        try {
            player.setDataSource(url);
            if (surface != null) player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void start() {
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared) mediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (prepared) mediaPlayer.seekTo((int) position);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void applyVolume() {
        if (prepared) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        listener = null;
        prepared = false;
        if (player != null) player.release();
    }
}
