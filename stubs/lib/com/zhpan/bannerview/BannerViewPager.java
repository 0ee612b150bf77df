// Stand-in for BannerViewPager (zhpan): a support ViewPager with looping, auto play, page clicks
// and a dot indicator, configured by chained setters and filled by create(List).
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private static final int LOOP_FACTOR = 500;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final Indicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean canLoop = true;
    private int interval = 3000;
    private int normalColor = 0x88FFFFFF;
    private int checkedColor = Color.WHITE;
    private int normalRadius = BannerUtils.dp2px(3);
    private int checkedRadius = BannerUtils.dp2px(3);
    private int indicatorGap = BannerUtils.dp2px(6);
    private int slideMode;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= viewPager.getAdapter().getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = BannerUtils.dp2px(10);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.scrolled(realPosition(position), positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                indicator.selected(realPosition(position));
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startLoop();
        } else {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        // Every nonzero style gets the same transform here. It shrinks a page by its distance from
        // the centre, so a page one position away is drawn at 1 - 0.15 = 0.85 of its size, with
        // 0.85 as the floor. BannerViewPager instead gives each transformer style its own effect.
        viewPager.setPageTransformer(false, style == 0 ? null : new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // keep the default scroll speed
        }
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGap(int gap) {
        indicatorGap = gap;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorRadius(int normalRadius, int checkedRadius) {
        this.normalRadius = normalRadius;
        this.checkedRadius = checkedRadius;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public void create(List<T> list) {
        stopLoop();
        viewPager.setAdapter(null);
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        viewPager.setAdapter(new BannerAdapter());
        int size = data.size();
        int start = canLoop && size > 1 ? (size * LOOP_FACTOR / 2) / size * size : 0;
        viewPager.setCurrentItem(start, false);
        indicator.selected(0);
        indicator.setVisibility(size > 1 ? VISIBLE : GONE);
        indicator.requestLayout();
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(loopTask);
        if (autoPlay && data.size() > 1) {
            handler.postDelayed(loopTask, interval);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        // fixed at creation: the ViewPager requires a count that only changes with notifyDataSetChanged
        private final int count = canLoop && data.size() > 1 ? data.size() * LOOP_FACTOR : data.size();

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            VH holder = holderCreator.createViewHolder();
            View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            if (pageClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageClickListener.onPageClick(real);
                    }
                });
            }
            holder.onBind(view, data.get(real), real, data.size());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /** Row of dots; the checked one jumps (slide mode 0) or slides with the page (other modes). */
    private class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int current;
        private float offset;

        Indicator(Context context) {
            super(context);
        }

        void selected(int position) {
            current = position;
            offset = 0;
            invalidate();
        }

        void scrolled(int position, float positionOffset) {
            if (slideMode != 0) {
                current = position;
                offset = position + 1 < data.size() ? positionOffset : 0;
                invalidate();
            }
        }

        private int slot() {
            return 2 * Math.max(normalRadius, checkedRadius);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int n = data.size();
            setMeasuredDimension(n == 0 ? 0 : n * slot() + (n - 1) * indicatorGap, slot());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cy = slot() / 2f;
            float step = slot() + indicatorGap;
            paint.setColor(normalColor);
            for (int i = 0; i < data.size(); i++) {
                canvas.drawCircle(cy + i * step, cy, normalRadius, paint);
            }
            paint.setColor(checkedColor);
            canvas.drawCircle(cy + (current + offset) * step, cy, checkedRadius, paint);
        }
    }
}
