// Stand-in for CustomView chart (openXu): grouped vertical bars (one group per label, bars from a
// zero baseline, negative values downwards), value texts, group labels and a legend.
package com.openxu.cview.chart.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.openxu.cview.chart.bean.BarBean;

import java.util.ArrayList;
import java.util.List;

public class BarVerticalChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<List<BarBean>> data = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private int barSpace;
    private int barItemSpace;
    private int barNum = 1;
    private int[] barColor = {Color.BLUE};
    private boolean debug;
    private boolean loading;

    public BarVerticalChart(Context context) {
        this(context, null);
    }

    public BarVerticalChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarVerticalChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
    }

    public void setBarSpace(int barSpace) {
        this.barSpace = barSpace;
    }

    public void setBarItemSpace(int barItemSpace) {
        this.barItemSpace = barItemSpace;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setBarNum(int barNum) {
        this.barNum = Math.max(1, barNum);
    }

    public void setBarColor(int[] barColor) {
        this.barColor = barColor;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    public void setData(List<List<BarBean>> data, List<String> labels) {
        this.data = data == null ? new ArrayList<List<BarBean>>() : data;
        this.labels = labels == null ? new ArrayList<String>() : labels;
        if (debug) {
            Log.d("BarVerticalChart", "groups: " + this.data.size());
        }
        invalidate();
    }

    /**
     * Draws in a single pass with no growth animation or Y-axis scale, unlike the library's chart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        float textH = paint.getTextSize() * 1.4f;
        paint.setTextAlign(Paint.Align.CENTER);
        if (loading || data.isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(loading ? "加载中..." : "暂无数据", left + w / 2, getHeight() / 2f, paint);
            return;
        }
        // legend: names of the first group's bars
        float x = left;
        List<BarBean> first = data.get(0);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < first.size(); i++) {
            paint.setColor(color(i));
            canvas.drawRect(x, getPaddingTop() + textH * 0.25f, x + textH * 0.6f, getPaddingTop() + textH * 0.85f, paint);
            x += textH * 0.8f;
            paint.setColor(Color.DKGRAY);
            String name = first.get(i).getName();
            canvas.drawText(name, x, getPaddingTop() + textH * 0.8f, paint);
            x += paint.measureText(name) + textH;
        }
        paint.setTextAlign(Paint.Align.CENTER);

        float max = 0;
        float min = 0;
        for (List<BarBean> group : data) {
            for (BarBean bar : group) {
                max = Math.max(max, bar.getNum());
                min = Math.min(min, bar.getNum());
            }
        }
        float range = max - min == 0 ? 1 : max - min;
        float top = getPaddingTop() + textH * 2;
        float bottom = getHeight() - getPaddingBottom() - textH * 1.2f;
        float chartH = bottom - top - (min < 0 ? textH : 0);
        float zeroY = top + chartH * max / range;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, zeroY, left + w, zeroY, paint);

        int n = data.size();
        float groupW = (w - (n + 1) * barItemSpace) / n;
        float barW = Math.min((groupW - (barNum - 1) * barSpace) / barNum, 24 * density);
        float usedW = barNum * barW + (barNum - 1) * barSpace;
        for (int g = 0; g < n; g++) {
            float groupLeft = left + barItemSpace + g * (groupW + barItemSpace);
            float bx = groupLeft + (groupW - usedW) / 2;
            List<BarBean> group = data.get(g);
            for (int i = 0; i < group.size() && i < barNum; i++) {
                float v = group.get(i).getNum();
                float y = zeroY - chartH * v / range;
                paint.setColor(color(i));
                canvas.drawRect(bx, Math.min(y, zeroY), bx + barW, Math.max(y, zeroY), paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(v), bx + barW / 2, v >= 0 ? y - textH * 0.2f : y + textH * 0.8f, paint);
                bx += barW + barSpace;
            }
            if (g < labels.size()) {
                canvas.drawText(labels.get(g), groupLeft + groupW / 2, getHeight() - getPaddingBottom() - textH * 0.3f, paint);
            }
        }
    }

    private int color(int i) {
        return barColor[i % barColor.length];
    }
}
