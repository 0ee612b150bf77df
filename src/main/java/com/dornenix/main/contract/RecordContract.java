/*
 * Defines the MVP contract for a record screen. The model issues three lifecycle-bound requests,
 * for screen records, diopter records and the bound screen-user list, and each reports through its
 * own listener. The view receives the user list with a selected position, the screen and diopter
 * records, an analysis text with a status code, and a view kind to show. Presenter methods take
 * the same user-list response and Integer position that setInitData and setInitScreen receive, and
 * showKind returns the Integer that setInitView accepts.
 */
package com.dornenix.main.contract;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;
import com.dornenix.common.net.models.request.GetBindDiopterRecord;
import com.dornenix.common.net.models.request.GetBindScreenRecord;
import com.dornenix.common.net.models.request.GetBindScreenUser;
import com.dornenix.common.net.models.response.GetBindDiopterRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenUserResponse;
import com.dornenix.main.model.listener.GetBindDiopterRecordListener;
import com.dornenix.main.model.listener.GetBindScreenRecordListener;
import com.dornenix.main.model.listener.GetBindScreenUserListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class RecordContract {
    /**
     * Each call takes a request object and a LifecycleProvider and hands its outcome to a listener
     * instead of returning it.
     */
    public interface Model extends BaseModel {
        /**
         * 首页 筛查记录
         *
         * @param param
         * @param lifecycleProvider
         * @param getBindScreenRecordListener
         */
        void GetBindScreenRecord(GetBindScreenRecord param, LifecycleProvider lifecycleProvider, GetBindScreenRecordListener getBindScreenRecordListener);

        /**
         * 首页 屈光度记录
         *
         * @param param
         * @param lifecycleProvider
         * @param diopterRecordListener
         */
        void GetBindDiopterRecord(GetBindDiopterRecord param, LifecycleProvider lifecycleProvider, GetBindDiopterRecordListener diopterRecordListener);

        /**
         * 首页选择器列表
         *
         * @param param
         * @param lifecycleProvider
         * @param getBindScreenUserListener
         */
        void GetBindScreenUserList(GetBindScreenUser param, LifecycleProvider lifecycleProvider, GetBindScreenUserListener getBindScreenUserListener);

    }

    /**
     * The position passed with the user-list and screen data lets the view work with one entry of
     * that list. The analysis text arrives with an int status.
     */
    public interface View extends BaseView {
        /**
         * 初始化选择器
         */
        void initPicker();

        /**
         * 照片视力分析
         */
        void setInitAnalysis(String analysis, int status);

        /**
         * 初始化数据
         */
        void setInitData(GetBindScreenUserResponse responseBody, Integer position);

        /**
         * 屏幕检测数据
         */
        void setInitScreen(GetBindScreenRecordResponse responseBody, Integer position);

        /**
         * 屈光度数据
         */
        void setInitDiopter(GetBindDiopterRecordResponse responseBody);

        /**
         * 更变视图
         */
        void setInitView(Integer showKind);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes only a position and an error-display flag. The request object for the user list is
         * built inside the implementation.
         */
        public abstract void GetBindScreenUserList(int position, boolean isShowError);

        /**
         * Receives the user-list response with the selected position, the same pair the view's
         * setInitData takes.
         */
        public abstract void setData(GetBindScreenUserResponse getBindScreenUserResponse,Integer position);

        public abstract void getDiopterInfo(GetBindScreenUserResponse responseBody, Integer position);

        public abstract void getScreenInfo(GetBindScreenUserResponse responseBody, Integer position);

        /**
         * Returns an Integer for the chosen entry, of the same type that View.setInitView accepts.
         */
        public abstract Integer showKind(GetBindScreenUserResponse responseBody, Integer position);
    }
}
