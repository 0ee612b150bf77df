/*
 * Callback pair that receives a parsed article list response or the error that ended the call.
 */
package com.dornenix.common.net.models.listener;

import com.dornenix.common.net.models.response.GetArticleListResponse;

public interface GetArticleAndBannerListener {
    void success(GetArticleListResponse response);

    void failed(Throwable e);
}
