/*
 * Callback pair that receives a child list response on success or a throwable on failure.
 */
package com.dornenix.common.net.models.listener;

import com.dornenix.common.net.models.response.GetChildListResponse;

public interface GetChildListListener {
    void success(GetChildListResponse response);

    void failed(Throwable e);
}
