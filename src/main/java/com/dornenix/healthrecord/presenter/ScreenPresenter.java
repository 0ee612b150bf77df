/*
 * Builds a screening-detail request from the two ids plus a stored parent id and asks the model to
 * fetch it. On success the view gets the response and a summary text from setMessage, which turns
 * the warn level into a sentence about the person's state. On failure the view gets a fixed
 * network-error message.
 */
package com.dornenix.healthrecord.presenter;

import com.dornenix.common.net.models.listener.GetScreenDetailListener;
import com.dornenix.common.net.models.request.GetScreenDetailRequest;
import com.dornenix.common.net.models.response.GetScreenDetailResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.healthrecord.contract.ScreenContract;

public class ScreenPresenter extends ScreenContract.Presenter{

    @Override
    public void getScreenDetail( String dataId, String screenUserId) {
        mView.showLoading();
        GetScreenDetailRequest request = new GetScreenDetailRequest();
        request.setDataId(dataId);
        request.setScreenUserId(screenUserId);
        // The parent id is read through SharedPreferencesUtils under "PARENT_ID", with "0" passed
        // as the default argument.
        request.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID","0"));
        mModel.getScreenDetail(request, mView.getRxLifecycle(), new GetScreenDetailListener() {
            @Override
            public void success(GetScreenDetailResponse getScreenDetailResponse) {
                // The summary is built before the view is called, so the view gets the response
                // and its text together. Loading is hidden only afterwards.
                mView.success(getScreenDetailResponse,setMessage(getScreenDetailResponse));
                mView.hideLoading();
            }

            @Override
            public void failed(Throwable e) {
                mView.showErrorInfo("网络异常");
                mView.hideLoading();
            }
        });
    }

    /**
     * 根据获取到的后台数据设置备注信息
     * @param response 获取到的后台数据
     * @return  信息
     */
    private String setMessage(GetScreenDetailResponse response){
        String result = "";
        String referenceText = "";

        // warn_level 不为 99 说明有检测数据
        if (response.getData().getOverallAnalysisDto().getWarnLevel() != 99) {
            // This needs at least four reference-range entries. They are joined in the order 0, 2,
            // 1, 3, the analysis text is appended with no separator, and every "<" gets a space on
            // each side. For example, entries a, b, c, d and text T give "a,c,b,dT".
            referenceText = ((response.getData().getOverallAnalysisDto().getReferenceRange().get(0)) + "," +
                    (response.getData().getOverallAnalysisDto().getReferenceRange().get(2)) + "," +
                    (response.getData().getOverallAnalysisDto().getReferenceRange().get(1)) + "," +
                    (response.getData().getOverallAnalysisDto().getReferenceRange().get(3)) +
                    response.getData().getOverallAnalysisDto().getAnalysisText())
                    .replaceAll("<"," < ");
        }

        // Levels 0 and 1 share the observation wording, and 2, 3 and 4 map to mild, moderate and
        // severe refractive error, each with the name in big tags. Level 99 returns only the
        // analysis text, and any other level returns an empty string.
        if (response.getData().getOverallAnalysisDto().getWarnLevel() == 0 || response.getData().getOverallAnalysisDto().getWarnLevel() == 1) {
            result = "<big>" + response.getData().getName() + "</big>的视力健康情况属于<big>观察</big>状态，" +
                    "参考范围裸眼视力：" + referenceText;
        } else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 2) {
            result = "<big>" + response.getData().getName() + "</big>的视力健康情况属于<big>轻度屈光不正</big>状态，" +
                    "参考范围裸眼视力：" + referenceText;
        } else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 3) {
            result = "<big>" + response.getData().getName() + "</big>的视力健康情况属于<big>中度屈光不正</big>状态，" +
                    "参考范围裸眼视力：" + referenceText;
        } else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 4) {
            result = "<big>" + response.getData().getName() + "</big>的视力健康情况属于<big>重度屈光不正</big>状态，" +
                    "参考范围裸眼视力：" + referenceText;
        } else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 99) {
            result = response.getData().getOverallAnalysisDto().getAnalysisText();
        }

        return result;

    }


}
