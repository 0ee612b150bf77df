/*
 * Runs the first-launch guide. initView sets up a non-looping, manually swiped banner. initData
 * fills it with four pages, each a rich-text caption paired with a drawable, and shows the first
 * caption. Each page change reruns the caption animation through updateUI. The start button opens
 * the main screen and closes this one.
 */
package com.dornenix.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.base.BaseActivity;
import com.dornenix.common.view.ToastUtils;
import com.dornenix.main.R;
import com.dornenix.main.bean.CustomBean;
import com.dornenix.main.contract.WelcomeContract;
import com.dornenix.main.viewholder.CustomPageViewHolder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its own page holders to the banner and handles the start button's clicks itself.
 */
public class WelcomeActivity extends BaseActivity<WelcomeContract.Presenter, WelcomeContract.Model> implements
        HolderCreator<CustomPageViewHolder>, View.OnClickListener {
    private BannerViewPager<CustomBean, CustomPageViewHolder> mBannerViewPager;
    private List<CustomBean> mCustomBeanList;
    private CustomPageViewHolder mCustomPageViewHolder;
    /**
     * Used for both the banner scroll and the caption and button fades, so the text animation runs
     * as long as the page slide.
     */
    private final int ANIMATION_DURATION = 1300;
    private TextView tv_describe;
    private TextView btn_start;

    @Override
    protected int initLayout() {
        return R.layout.main_activity_welcome;
    }

    @Override
    protected void initListener() {
        btn_start.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        tv_describe = findViewById(R.id.tv_describe);
        btn_start = findViewById(R.id.btn_start);
        mBannerViewPager = findViewById(R.id.viewpager);
        // With autoplay and looping off, swiping stops at the fourth page. onPageSelected is the
        // only path that refreshes the caption after start-up.
        mBannerViewPager
                .setAutoPlay(false)
                .setCanLoop(false)
                .setPageTransformerStyle(1)
                .setScrollDuration(ANIMATION_DURATION)
                .setIndicatorMargin(0, 0, 0, BannerUtils.dp2px(60))
                .setIndicatorGap((int) getResources().getDimension(R.dimen.dp_10))
                .setIndicatorColor(ContextCompat.getColor(this, R.color.main_guide),
                        ContextCompat.getColor(this, R.color.main_guide_choose))
                .setIndicatorSlideMode(1)
                .setIndicatorRadius((int) getResources().getDimension(R.dimen.main_dp_3),
                        (int) getResources().getDimension(R.dimen.main_dp_4))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        updateUI(position);
                    }
                })
                .setHolderCreator(this);
    }

    @Override
    protected void initData() {
        // Captions use the HTML subset that Html.fromHtml understands (font color, big, small,
        // br).
        mCustomBeanList = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        strings.add("<font color='#14CEC8'><big>筛查报告</big></font><br/>线上一键获取");
        strings.add("<font color='#14CEC8'><big>屈光档案</big></font><br/>精准预测视力发展情况");
        strings.add("<font color='#14CEC8'><big>近视防控科普</big></font><br/>专家在线指导近视防控知识");
        strings.add("<font color='#14CEC8'><big>国卫办疾控函〔2019〕780号</big></font><br/><small>近视儿童青少年，在使用低浓度阿托品或者佩戴角<br/>膜塑形镜（OK镜）减缓近视进展时，建议到正规医<br/>疗机构，在医生指导下，按照医嘱进行。</small>");
        // The bound of 4 must match the number of captions; a fifth pass would throw
        // IndexOutOfBoundsException on strings.get. Image names run main_guide0 to main_guide3,
        // and getIdentifier returns 0 if a drawable is absent.
        for (int i = 0; i < 4; i++) {
            CustomBean data = new CustomBean();
            data.setImageDescription(strings.get(i));
            data.setImageRes(getResources().getIdentifier("main_guide" + i, "drawable", getPackageName()));
            mCustomBeanList.add(data);
        }

        // The list must be filled before updateUI(0), which reads the caption at that index; this
        // call shows page 0's caption at start-up.
        mBannerViewPager.create(mCustomBeanList);
        updateUI(0);
    }

    @Override
    public CustomPageViewHolder createViewHolder() {
        // Each call replaces the stored holder, so the field keeps only the most recent one.
        // Sub-view clicks just toast the page index.
        mCustomPageViewHolder = new CustomPageViewHolder();
        mCustomPageViewHolder.setOnSubViewClickListener(new CustomPageViewHolder.OnSubViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                ToastUtils.showToast("" + position);
            }
        });
        return mCustomPageViewHolder;
    }

    /**
     * Sets the caption for position, then slides it from -120 px to 0 while fading it from
     * transparent to opaque. The start button is made visible and faded in on every page,
     * including the first.
     */
    private void updateUI(int position) {
        tv_describe.setText(Html.fromHtml(mCustomBeanList.get(position).getImageDescription()));
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(tv_describe, "translationX", -120, 0);
        moveIn.setDuration(ANIMATION_DURATION);
        moveIn.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_describe, "alpha", 0, 1);
        animator.setDuration(ANIMATION_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveIn, animator);
        set.start();
        btn_start.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(btn_start, "alpha", 0, 1).setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void onClick(View view) {
        // greenChannel makes ARouter skip its interceptors for this route. finish() removes the
        // guide, so Back from the main screen does not return here.
        if (view.getId()==R.id.btn_start){
            ARouter.getInstance().build("/main/MainActivity")
                    .greenChannel()
                    .navigation();
            finish();
        }
    }
}
