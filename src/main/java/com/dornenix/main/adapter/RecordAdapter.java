/*
 * Binds RecordBean items into rows showing time, title and data, with a detail button whose clicks
 * go through the adapter's child-click handling.
 */
package com.dornenix.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenix.main.R;
import com.dornenix.main.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean> {
    public RecordAdapter(int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // Only detail_btn is wired for clicks, so tapping elsewhere in the row fires no
        // child-click event.
        helper.setText(R.id.time_data, item.getTime())
                .setText(R.id.eye_title, item.getTitle())
                .setText(R.id.eye_data, item.getData())
                .setOnClickListener(R.id.detail_btn, new OnItemChildClickListener());
    }
}
