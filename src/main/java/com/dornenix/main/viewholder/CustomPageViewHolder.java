/*
 * Binds guide pages in a banner view, showing each page's drawable and reporting image taps with
 * the page position to an optional listener. The listener is read when a tap happens, so it can be
 * set before or after binding.
 */
package com.dornenix.main.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.dornenix.main.R;
import com.dornenix.main.bean.CustomBean;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 引导页
 */
public class CustomPageViewHolder implements ViewHolder<CustomBean> {

    private OnSubViewClickListener mOnSubViewClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.main_item_guide_page;
    }

    @Override
    public void onBind(View itemView, CustomBean data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.iv_guide);
        imageView.setImageResource(data.getImageRes());
        // position is captured for each bind, so every page reports its own index.
        imageView.setOnClickListener(view -> {
            if (mOnSubViewClickListener != null) {
                // With no listener set, taps are ignored.
                mOnSubViewClickListener.onViewClick(view, position);
            }
        });
    }

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    public interface OnSubViewClickListener {
        void onViewClick(View view, int position);
    }
}
