/*
 * Callback pair that receives a screen detail response on success or a throwable on failure.
 */
package com.dornenix.common.net.models.listener;

import com.dornenix.common.net.models.response.GetScreenDetailResponse;

public interface GetScreenDetailListener {
    void success(GetScreenDetailResponse response);

    void failed(Throwable e);
}
