/*
 * Declares the roles for loading one screening's detail: the presenter takes a data id and a
 * screen user id, the model runs the request bound to a lifecycle and answers through
 * GetScreenDetailListener, and the view receives the response together with a prepared message
 * string.
 */
package com.dornenix.healthrecord.contract;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;
import com.dornenix.common.net.models.listener.GetScreenDetailListener;
import com.dornenix.common.net.models.request.GetScreenDetailRequest;
import com.dornenix.common.net.models.response.GetScreenDetailResponse;
import com.trello.rxlifecycle.LifecycleProvider;

public class ScreenContract {

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getScreenDetail(String dataId,String screenUserId);
    }

    public interface View extends BaseView {
       void success(GetScreenDetailResponse response,String message);
    }

    public interface Model extends BaseModel {
        void getScreenDetail(GetScreenDetailRequest request, LifecycleProvider rxLifecycle,GetScreenDetailListener getScreenDetailListener);
    }

}
