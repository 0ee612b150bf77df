/*
 * Callback pair for a collection/praise submission: the parsed response on success, or the
 * Throwable on failure.
 */
package com.dornenix.main.model.listener;

import com.dornenix.common.net.models.response.CollectionPraiseResponse;

public interface CommitCollectionPraiseListener {

    void commitSuccess(CollectionPraiseResponse collectionPraiseResponse);

    void commitFail(Throwable e);

}
