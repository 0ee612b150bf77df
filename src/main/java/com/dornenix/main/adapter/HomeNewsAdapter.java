/*
 * Binds article list items into home-feed rows. convert fills in the title, description, time and
 * three counters, and routes clicks on the row and its buttons to the adapter's child-click
 * handling. It then picks the like and collect icons from each item's flags and loads the cover
 * image by URL with a placeholder.
 */
package com.dornenix.main.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenix.common.image.ImageLoaderManager;
import com.dornenix.common.image.ImageLoaderOptions;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.main.R;

import java.util.List;

/**
 * These fields are scratch values overwritten on every convert call; they hold no per-row state.
 */
public class HomeNewsAdapter extends BaseQuickAdapter<GetArticleListResponse.ResultJsonBean.ListBean> {
    private Resources res;
    private Button btnLike, btnCollect;
    private Drawable img_on, img_off;

    public HomeNewsAdapter(int layoutResId, List<GetArticleListResponse.ResultJsonBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetArticleListResponse.ResultJsonBean.ListBean item) {
        // The row container and all three counter buttons share the child-click path, so a
        // listener must tell them apart by view id.
        helper.setText(R.id.tv_title, item.getArticleName())
                .setText(R.id.tv_author, item.getArticleDescribe())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.btn_news_see, item.getViewCount())
                .setText(R.id.btn_news_like, item.getPraiseCount())
                .setText(R.id.btn_news_collect, item.getCollectionCount())
                .setOnClickListener(R.id.cl_new, new OnItemChildClickListener())
                .setOnClickListener(R.id.btn_news_see, new OnItemChildClickListener())
                .setOnClickListener(R.id.btn_news_like, new OnItemChildClickListener())
                .setOnClickListener(R.id.btn_news_collect, new OnItemChildClickListener());
        res = mContext.getResources();
        btnLike = helper.getView(R.id.btn_news_like);
        // Only the exact string "1" selects the liked icon. Any other value, including null, shows
        // the unliked one, and calling equals on the literal avoids a null dereference.
        if ("1".equals(item.getPraiseFlag())) {//点赞
            img_on = res.getDrawable(R.drawable.main_home_icon_news_like);
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());//必须设置图片大小，否则不显示
            btnLike.setCompoundDrawables(img_on, null, null, null);
        } else {
            img_off = res.getDrawable(R.drawable.main_home_icon_news_unlike);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//必须设置图片大小，否则不显示
            btnLike.setCompoundDrawables(img_off, null, null, null);
        }
        btnCollect = helper.getView(R.id.btn_news_collect);
        // Same rule for bookmarks: "1" means collected, anything else means not collected.
        if ("1".equals(item.getCollectionFlag())) {//收藏
            img_on = res.getDrawable(R.drawable.main_home_icon_news_collect);
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());//必须设置图片大小，否则不显示
            btnCollect.setCompoundDrawables(img_on, null, null, null);
        } else {
            img_off = res.getDrawable(R.drawable.main_home_icon_news_uncollect);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());//必须设置图片大小，否则不显示
            btnCollect.setCompoundDrawables(img_off, null, null, null);
        }
        ImageView imageView = helper.getView(R.id.iv_pic);
        // The URL is the fixed host prefix plus the item's image path. The placeholder shows until
        // loading finishes.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .into(imageView)
                .load("https://files.app.example/" + item.getArticleImg())
                .placeHolder(R.drawable.common_article_item_placeholder)
                .build();
        ImageLoaderManager.getInstance().loadImage(options);
    }
}
