/*
 * Plays one fixed audio track through StarrySky, with a play/pause button, a seek bar and time
 * labels. A click acts on the isPlay flag, but the playback-state observer sets that flag and the
 * button image. The observer also starts and stops a TimerTaskManager task, which polls the player
 * to refresh the seek bar and labels. When the thumb is released, the player seeks to the seek
 * bar's progress, which is a millisecond position because the polling task sets the maximum to the
 * duration.
 */
package com.dornenix.main.activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dornenix.base.BaseActivity;
import com.dornenix.common.utils.StatusBarUtil;
import com.dornenix.main.R;
import com.dornenix.main.contract.PlayAudioContract;
import com.dornenix.main.model.PlayAudioModel;
import com.dornenix.main.presenter.PlayAudioPresenter;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.trello.rxlifecycle.LifecycleProvider;

public class PlayAudioActivity extends BaseActivity<PlayAudioPresenter, PlayAudioModel>implements PlayAudioContract.View, View.OnClickListener {
    private TextView tvProgress;
    private TextView tvTime;
    private Button btnPlayPause;
    private SeekBar mSeekBar;
    private SongInfo songInfo;
    private TimerTaskManager mTimerTask;
    private ImageView ivBack;
    /**
     * Holds the last playback stage seen by the observer, not the last click. START sets it true,
     * and PAUSE, STOP, COMPLETION and ERROR set it false.
     */
    private boolean isPlay = false;


    @Override
    protected void initPresenter() {
        // Hands this activity and the model to the presenter.
        mPresenter.setViewAndModel(this,mModel);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_play_audio;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        songInfo = new SongInfo();
        mTimerTask = new TimerTaskManager();
        btnPlayPause = findViewById(R.id.btn_play);
        mSeekBar = findViewById(R.id.seek_bar);
        //设置拖动条的颜色
        mSeekBar.getThumb().setColorFilter(getColor(R.color.colorTheme), PorterDuff.Mode.SRC_ATOP);
        mSeekBar.getProgressDrawable().setColorFilter(getColor(R.color.colorTheme),PorterDuff.Mode.SRC_ATOP);
        tvProgress = findViewById(R.id.progress_text);
        tvTime = findViewById(R.id.time_text);
        ivBack = findViewById(R.id.iv_back);

        // The task reads position, duration and buffered position in milliseconds. It resets the
        // seek bar maximum only when the duration differs, so progress values stay millisecond
        // positions that seekTo can use.
        mTimerTask.setUpdateProgressTask(() -> {
            long currPosition = StarrySky.with().getPlayingPosition();
            long duration = StarrySky.with().getDuration();
            long bufferedPosition = StarrySky.with().getBufferedPosition();
            if (mSeekBar.getMax() != duration) {
                mSeekBar.setMax((int) duration);
            }
            // For example, a position of 65000 and a duration of 200000 display "01:05/03:20".
            tvProgress.setText(formatMusicTime(currPosition) + "/" + formatMusicTime(duration));
            tvTime.setText(formatMusicTime(duration));
            mSeekBar.setProgress((int) currPosition);
            mSeekBar.setSecondaryProgress((int) bufferedPosition);

        });
    }

    @Override
    protected void initData() {


        // The song info is built once and reused for every play press.
        songInfo.setSongId("first");
        songInfo.setAlbumNameKey("晨光音频");
        songInfo.setSongUrl("https://file.vision-app.example//video/5ef85a43-da19-4959-83fb-a14d7aaf2226.mp3");

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_play){
            // While playing, a click only requests a pause, and the observer sets the flag and
            // icon again when PAUSE arrives. Otherwise playMusicByInfo is called with the same
            // SongInfo each time.
            if (isPlay){
                StarrySky.with().pauseMusic();
                btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_play));
            }else {
                StarrySky.with().playMusicByInfo(songInfo);
                btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_pause));
            }
        }
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void initListener() {
        btnPlayPause.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        /**
         * 播放状态的监听
         */
        StarrySky.with().playbackState().observe(this, stage -> {
            if (stage == null) {
                return;
            }
            switch (stage.getStage()) {
                case PlaybackStage.SWITCH:
                    break;
                case PlaybackStage.START:
                    mTimerTask.startToUpdateProgress();
                    btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_pause));
                    isPlay = true;
                    break;
                case PlaybackStage.PAUSE:
                    mTimerTask.stopToUpdateProgress();
                    btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_play));
                    isPlay = false;
                    break;
                case PlaybackStage.STOP:
                    mTimerTask.stopToUpdateProgress();
                    btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_play));
                    isPlay = false;
                    break;
                case PlaybackStage.COMPLETION:
                    mTimerTask.stopToUpdateProgress();
                    // With polling stopped, the seek bar and label would keep their last values,
                    // so they are reset here by hand.
                    mSeekBar.setProgress(0);
                    tvProgress.setText("00:00");
                    btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_play));
                    isPlay = false;
                    break;
                case PlaybackStage.BUFFERING:
                    break;
                case PlaybackStage.ERROR:
                    mTimerTask.stopToUpdateProgress();
                    btnPlayPause.setBackground(getDrawable(R.drawable.common_play_audio_play));
                    isPlay = false;
                    break;
                case PlaybackStage.NONE:
                    break;
            }

        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the user lets go of the thumb, not while dragging.
                StarrySky.with().seekTo(seekBar.getProgress());
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removing the update task stops the timer from touching the views of a finished activity.
        super.onDestroy();
        // 记得清除定时器
        mTimerTask.removeUpdateProgressTask();
    }

    /**
     * 毫秒格式化为 mm:ss
     */
    private String formatMusicTime(long time) {
        // Splits milliseconds into whole minutes and leftover seconds and pads each to two digits.
        // For example, 125000 gives "02:05", and 6000000 gives "100:00" because minutes are not
        // capped.
        long min = time / (1000 * 60);
        long sec = time % (1000 * 60) / 1000;
        String timeStr = (min < 10 ? "0" : "") + min + ":";
        if (sec < 10) {
            timeStr += "0";
        }
        timeStr += sec;
        return timeStr;
    }

    /**
     * The loading and error callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorInfo(String msg) {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // The activity itself is the lifecycle provider that requests are bound to.
        return this;
    }
}
