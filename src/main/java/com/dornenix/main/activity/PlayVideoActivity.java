/*
 * Plays one bundled video with a play/pause button and a back button. The button label and isPlay
 * move together in two places: the click handler flips both, and the completion listener resets
 * both when playback ends. Because of that reset, a tap after the end starts the video again. The
 * source is set once in initData, and playback is stopped when the activity is destroyed.
 */
package com.dornenix.main.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dornenix.base.BaseActivity;
import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.common.net.cases.base.UseCase;
import com.dornenix.main.R;

@Route(path = "/main/PlayVideoActivity")
public class PlayVideoActivity extends BaseActivity<BasePresenter, BaseModel> implements View.OnClickListener {
    private VideoView videoView;
    private Button btnPlayPause;
    private Button btnBack;
    /**
     * Tracks whether the video is playing, so one button can act as both play and pause; it must
     * change whenever the label changes.
     */
    private boolean isPlay = false;

    @Override
    protected int initLayout() {
        return R.layout.main_activity_play_video;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        videoView = findViewById(R.id.video_view);
        btnPlayPause = findViewById(R.id.btn_play);
        btnBack = findViewById(R.id.btn_back);
    }

    @Override
    protected void initListener() {
        btnPlayPause.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Without this reset, a tap after the video ends would call pause on a stopped video and
        // the label would stay out of step.
        videoView.setOnCompletionListener(mp -> {
            btnPlayPause.setText("播放");
            isPlay = false;
        });
    }

    @Override
    protected void initData() {
        // The address is passed through UseCase.toServer before parsing, so whatever that call
        // returns is what VideoView loads.
        videoView.setVideoURI(Uri.parse(UseCase.toServer("https://file.vision-app.example/video/eye-care.mp4")));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_play) {
            if (isPlay) {
                videoView.pause();
                btnPlayPause.setText("播放");
            } else {
                videoView.start();
                btnPlayPause.setText("暂停");
            }
            // Flipped after the branch, so the branch reads the state from before the tap.
            isPlay = !isPlay;
        }
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player's resources once the activity is gone.
        videoView.stopPlayback();
    }
}
