/*
 * Callback pair that reports a picture upload response or the error raised.
 */
package com.dornenix.common.net.models.listener;

import com.dornenix.common.net.models.response.PostPicResponse;

public interface PostPicListener {
    void success(PostPicResponse response);

    void failed(Throwable e);
}
