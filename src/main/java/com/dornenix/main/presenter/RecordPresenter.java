package com.dornenix.main.presenter;

import com.dornenix.common.net.models.request.GetBindDiopterRecord;
import com.dornenix.common.net.models.request.GetBindScreenRecord;
import com.dornenix.common.net.models.request.GetBindScreenUser;
import com.dornenix.common.net.models.response.GetBindDiopterRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenUserResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.contract.RecordContract;
import com.dornenix.main.model.listener.GetBindDiopterRecordListener;
import com.dornenix.main.model.listener.GetBindScreenRecordListener;
import com.dornenix.main.model.listener.GetBindScreenUserListener;

/**
 * Loads the bound users for the stored PARENT_ID, then fetches screening and/or diopter records
 * for the user at index i, depending on which ids that user has.
 */
public class RecordPresenter extends RecordContract.Presenter {
    @Override
    public void GetBindScreenUserList(int i, boolean isShowError) {
        mView.showLoading();
        GetBindScreenUser getBindScreenUser = new GetBindScreenUser();
        getBindScreenUser.setParentId((String) SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        mModel.GetBindScreenUserList(getBindScreenUser, mView.getRxLifecycle(), new GetBindScreenUserListener() {
            @Override
            public void getBindScreenUserSuccess(GetBindScreenUserResponse getBindScreenUserResponse) {
                mView.setInitView(showKind(getBindScreenUserResponse,i));
                // Kind 4 means the list is null or empty, so it returns before setData or the
                // record calls would index into it.
                if (showKind(getBindScreenUserResponse,i)==4) {
                    mView.hideLoading();
                    return;
                }
                setData(getBindScreenUserResponse, i);
                switch (showKind(getBindScreenUserResponse,i)) {
                    case 0:
                        if (isShowError)
                            mView.showErrorInfo("未查到筛查和屈光数据");
                        mView.hideLoading();
                        break;
                    case 1:
                        getScreenInfo(getBindScreenUserResponse, i);
                        if (isShowError)
                            mView.showErrorInfo("未查到屈光数据");
                        break;
                    case 2:
                        getDiopterInfo(getBindScreenUserResponse, i);
                        if (isShowError)
                            mView.showErrorInfo("未查到筛查数据");
                        break;
                    case 3:
                        getScreenInfo(getBindScreenUserResponse, i);
                        getDiopterInfo(getBindScreenUserResponse, i);
                        break;
                    default:
                        mView.hideLoading();
                        break;
                }
            }

            @Override
            public void getBindScreenUserFail(Throwable throwable) {
                // A PARENT_ID still at its default "0" fails quietly to the unlinked view; any
                // other id also shows the re-login message.
                if (((String) SharedPreferencesUtils.getInstance().get("PARENT_ID", "0")).equals("0"))
                    mView.setInitView(4);
                else {
                    mView.showErrorInfo("获取用户信息失败,请重新登录");
                    mView.setInitView(4);
                }
                mView.hideLoading();
            }
        });
    }

    private void setMessage(GetBindScreenRecordResponse record, Integer i) {
        // Level 99 shows the analysis text as it is, without the name, the state wording or the
        // reference range.
        if (record.getData().get(i).getOverallAnalysisDto().getWarnLevel() == 99) {
            mView.setInitAnalysis(record.getData().get(i).getOverallAnalysisDto().getAnalysisText(), record.getData().get(i).getOverallAnalysisDto().getWarnLevel());
        } else {
            // Joins referenceRange entries 0, 2, 1, 3 in that order, then the analysis text, with
            // full-width commas between them, and puts spaces around each "<". The list must hold
            // at least four entries.
            String range = (record.getData().get(i).getOverallAnalysisDto().getReferenceRange().get(0).toString() + "，"
                    + record.getData().get(i).getOverallAnalysisDto().getReferenceRange().get(2).toString() + "，"
                    + record.getData().get(i).getOverallAnalysisDto().getReferenceRange().get(1).toString() + "，"
                    + record.getData().get(i).getOverallAnalysisDto().getReferenceRange().get(3).toString() + "，"
                    + record.getData().get(i).getOverallAnalysisDto().getAnalysisText()).replaceAll("<", " < ");
            switch (record.getData().get(i).getOverallAnalysisDto().getWarnLevel()) {
                // Levels 0 and 1 share the same wording.
                case 0:
                case 1:
                    range = "<big>" + record.getData().get(i).getName() + "</big>的视力健康情况属于<big>观察</big>状态，参考范围" + range;
                    break;
                case 2:
                    range = "<big>" + record.getData().get(i).getName() + "</big>的视力健康情况属于<big>轻度屈光不正</big>状态，参考范围" + range;
                    break;
                case 3:
                    range = "<big>" + record.getData().get(i).getName() + "</big>的视力健康情况属于<big>中度屈光不正</big>状态，参考范围" + range;
                    break;
                case 4:
                    range = "<big>" + record.getData().get(i).getName() + "</big>的视力健康情况属于<big>重度屈光不正</big>状态，参考范围" + range;
                    break;
                // Any other level returns without calling setInitAnalysis, so the view keeps its
                // previous analysis.
                default:
                    return;
            }
            mView.setInitAnalysis(range, record.getData().get(i).getOverallAnalysisDto().getWarnLevel());
        }
    }

    @Override
    public void setData(GetBindScreenUserResponse getBindScreenUserResponse, Integer i) {
        // Only a null or empty list is guarded; a non-empty list still needs i to be in range.
        if (getBindScreenUserResponse.getData() == null || getBindScreenUserResponse.getData().size() == 0)
            return;
        // Normalises age in place: null or blank becomes "", "12" becomes "12岁", and "12岁" is kept
        // as it is.
        if (getBindScreenUserResponse.getData().get(i).getAge() == null || getBindScreenUserResponse.getData().get(i).getAge().trim().equals(""))
            getBindScreenUserResponse.getData().get(i).setAge("");
        else {
            if (getBindScreenUserResponse.getData().get(i).getAge().contains("岁"))
                getBindScreenUserResponse.getData().get(i).setAge(getBindScreenUserResponse.getData().get(i).getAge());
            else
                getBindScreenUserResponse.getData().get(i).setAge(getBindScreenUserResponse.getData().get(i).getAge() + "岁");
        }
        // Null text fields become "" so the view never gets null for school, grade, class or
        // birthday.
        if (getBindScreenUserResponse.getData().get(i).getSchoolName() == null)
            getBindScreenUserResponse.getData().get(i).setSchoolName("");
        if (getBindScreenUserResponse.getData().get(i).getGradeName() == null)
            getBindScreenUserResponse.getData().get(i).setGradeName("");
        if (getBindScreenUserResponse.getData().get(i).getClassName() == null)
            getBindScreenUserResponse.getData().get(i).setClassName("");
        if (getBindScreenUserResponse.getData().get(i).getBirthday() == null)
            getBindScreenUserResponse.getData().get(i).setBirthday("");
        // Passes the response mutated above, so the view reads the normalised values.
        mView.setInitData(getBindScreenUserResponse, i);
    }

    /**
     * 显示情况 0不显示。1显示筛查，2显示屈光 3显示所有 4未关联
     */
    @Override
    public Integer showKind(GetBindScreenUserResponse getBindScreenUserResponse, Integer i) {
        if (getBindScreenUserResponse == null || getBindScreenUserResponse.getData() == null || getBindScreenUserResponse.getData().size() == 0) {
            return 4;
        }
        // Null and "" both count as a missing id. Both present gives 3, both missing gives 0, and
        // otherwise the id that is present decides between 2 (diopter only) and 1 (screening
        // only).
        if ((getBindScreenUserResponse.getData().get(i).getScreenUserId() != null && !getBindScreenUserResponse.getData().get(i).getScreenUserId().equals(""))
                && (getBindScreenUserResponse.getData().get(i).getDiopterUserId() != null && !getBindScreenUserResponse.getData().get(i).getDiopterUserId().equals(""))) {

            return 3;
        }
        if ((getBindScreenUserResponse.getData().get(i).getScreenUserId() == null || getBindScreenUserResponse.getData().get(i).getScreenUserId().equals(""))
                && (getBindScreenUserResponse.getData().get(i).getDiopterUserId() == null || getBindScreenUserResponse.getData().get(i).getDiopterUserId().equals(""))) {
            return 0;
        }
        if (getBindScreenUserResponse.getData().get(i).getScreenUserId() == null || getBindScreenUserResponse.getData().get(i).getScreenUserId().equals(""))
            return 2;
        if (getBindScreenUserResponse.getData().get(i).getDiopterUserId() == null || getBindScreenUserResponse.getData().get(i).getDiopterUserId().equals(""))
            return 1;
        return 0;
    }

    @Override
    public void getScreenInfo(GetBindScreenUserResponse getBindScreenUserResponse, Integer i) {
        mView.showLoading();
        GetBindScreenRecord record = new GetBindScreenRecord();
        record.setParentId((String) SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        // i picks the bound user; the records returned belong to that user's screen id.
        record.setScreenUserId(getBindScreenUserResponse.getData().get(i).getScreenUserId());
        mModel.GetBindScreenRecord(record, mView.getRxLifecycle(), new GetBindScreenRecordListener() {
            @Override
            public void getBindScreenRecordSuccess(GetBindScreenRecordResponse getBindScreenRecordResponse) {
                // An empty record list switches the view to kind 0 instead of showing a record.
                if (getBindScreenRecordResponse.getData() == null || getBindScreenRecordResponse.getData().size() == 0)
                    mView.setInitView(0);
                else {
                    // Only the first returned record is shown and analysed, whatever i is.
                    mView.setInitScreen(getBindScreenRecordResponse, 0);
                    setMessage(getBindScreenRecordResponse, 0);
                }
                mView.hideLoading();
            }

            @Override
            public void getBindScreenRecordFail(Throwable throwable) {
                mView.hideLoading();
                mView.showErrorInfo(throwable.getMessage());
            }
        });
    }

    @Override
    public void getDiopterInfo(GetBindScreenUserResponse getBindScreenUserResponse, Integer i) {
        mView.showLoading();
        GetBindDiopterRecord getBindDiopterRecord = new GetBindDiopterRecord();
        getBindDiopterRecord.setParentId((String) SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        getBindDiopterRecord.setDiopterUserId(getBindScreenUserResponse.getData().get(i).getDiopterUserId());
        mModel.GetBindDiopterRecord(getBindDiopterRecord, mView.getRxLifecycle(), new GetBindDiopterRecordListener() {
            @Override
            public void getBindDiopterRecordSuccess(GetBindDiopterRecordResponse getBindDiopterRecordResponse) {
                // The response goes to the view unchecked; an empty or null data list is left to
                // the view.
                mView.setInitDiopter(getBindDiopterRecordResponse);
                mView.hideLoading();
            }

            @Override
            public void getBindDiopterRecordFail(Throwable throwable) {
                mView.hideLoading();
                mView.showErrorInfo(throwable.getMessage());
            }
        });
    }
}
