/*
 * Callback pair that reports either the praise-and-collect article response or the throwable that
 * stopped the request.
 */
package com.dornenix.common.net.models.listener;

import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse;

public interface GetPraiseAndCollectListener {
    void success(GetPraiseAndCollectArticleResponse response);

    void failed(Throwable e);
}
