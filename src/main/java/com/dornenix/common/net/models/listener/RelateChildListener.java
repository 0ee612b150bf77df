/*
 * Callback pair that receives a relate-child response on success or a throwable on failure.
 */
package com.dornenix.common.net.models.listener;

import com.dornenix.common.net.models.response.RelateChildResponse;

public interface RelateChildListener {
    void success(RelateChildResponse response);

    void failed(Throwable e);
}
