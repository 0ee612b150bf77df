// Stand-in for StarrySky: plays a SongInfo's URL with android.media.MediaPlayer and reports the
// playback stages as LiveData.
package com.lzx.starrysky;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Looper;

import com.dornenix.common.net.cases.base.UseCase;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.io.IOException;

/**
 * Plays in-process with a single MediaPlayer; the library instead plays through its own media
 * service with playlists and a notification.
 */
public final class StarrySky {
    private static StarrySky instance;

    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();
    private MediaPlayer player;
    private SongInfo current;
    private boolean prepared;
    private int bufferedPercent;

    private StarrySky() {
    }

    public static synchronized StarrySky with() {
        if (instance == null) {
            instance = new StarrySky();
        }
        return instance;
    }

    public LiveData<PlaybackStage> playbackState() {
        return playbackState;
    }

    /** Plays the song; the same song, paused, resumes where it stopped. */
    public void playMusicByInfo(SongInfo info) {
        if (player != null && current != null && info.getSongId() != null
                && info.getSongId().equals(current.getSongId())) {
            if (prepared && !player.isPlaying()) {
                player.start();
                stage(PlaybackStage.START);
            }
            return;
        }
        if (player != null) {
            player.release();
            stage(PlaybackStage.SWITCH);
        }
        current = info;
        prepared = false;
        bufferedPercent = 0;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            stage(PlaybackStage.START);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnCompletionListener(mp -> stage(PlaybackStage.COMPLETION));
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            // The URL is passed through the program's UseCase.toServer before playing, whereas the
            // library plays the song URL it is given as it is.
            player.setDataSource(UseCase.toServer(info.getSongUrl()));
            stage(PlaybackStage.BUFFERING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail();
        }
    }

    private void fail() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        current = null;
        stage(PlaybackStage.ERROR);
    }

    public void pauseMusic() {
        if (prepared && player.isPlaying()) {
            player.pause();
            stage(PlaybackStage.PAUSE);
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    public long getPlayingPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? Math.max(0, player.getDuration()) : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    private void stage(String stage) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(new PlaybackStage(stage));
        } else {
            playbackState.postValue(new PlaybackStage(stage));
        }
    }
}
