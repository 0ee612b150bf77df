/*
 * Drives a record screen: it loads the children bound to the stored PARENT_ID and picks a display
 * mode for the child at the given position. It then fills in that child's profile and starts a
 * screening request, a diopter request, both or neither. Every path shares mView and mModel and
 * reads PARENT_ID from SharedPreferencesUtils, defaulting to "0". GetBindScreenUserList is the
 * entry point; setData, showKind, getScreenInfo and getDiopterInfo are called from its success
 * callback. setMessage turns the first screening record into the analysis text.
 */
package com.dornenix.main.presenter;

import com.dornenix.common.net.config.Constant;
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
 * for the user at the given position, depending on which ids that user has.
 */
public class RecordPresenter extends RecordContract.Presenter {
    /**
     * position must index into the returned user list. It is not range-checked here, so a stale
     * position from a shorter list throws inside the callback. isShowError only controls the
     * "missing data" messages, not the failure message.
     */
    @Override
    public void GetBindScreenUserList(int position, boolean isShowError) {
        mView.showLoading();
        GetBindScreenUser getBindScreenUser = new GetBindScreenUser();
        getBindScreenUser.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        mModel.GetBindScreenUserList(getBindScreenUser, mView.getRxLifecycle(), new GetBindScreenUserListener() {
            @Override
            public void getBindScreenUserSuccess(GetBindScreenUserResponse getBindScreenUserResponse) {
                // showKind is evaluated three times on the same response. Each call returns the
                // same mode because the checks only read the screen and diopter ids.
                mView.setInitView(showKind(getBindScreenUserResponse,position));
                if (showKind(getBindScreenUserResponse,position)==Constant.RECORD_NO_BIND_CHILD) {
                    mView.hideLoading();
                    return;
                }
                // setData runs before any record request so the profile fields are normalised and
                // shown first. The NO_BIND_CHILD early return above means setData never sees an
                // empty list from this path.
                setData(getBindScreenUserResponse, position);
                switch (showKind(getBindScreenUserResponse,position)) {
                    case Constant.RECORD_BOTH_NONE:
                        if (isShowError)
                            mView.showErrorInfo("未查到筛查和屈光数据");
                        mView.hideLoading();
                        break;
                    // Only the screening request starts here. Its callback hides the loading
                    // indicator, and the error text shows at once, without waiting for that
                    // request.
                    case Constant.RECORD_NO_REFRACTIVE:
                        getScreenInfo(getBindScreenUserResponse, position);
                        if (isShowError)
                            mView.showErrorInfo("未查到屈光数据");
                        break;
                    // Mirror of the case above: only the diopter request runs, and it is the one
                    // that hides loading.
                    case Constant.RECORD_NO_SCREENING:
                        getDiopterInfo(getBindScreenUserResponse, position);
                        if (isShowError)
                            mView.showErrorInfo("未查到筛查数据");
                        break;
                    // Both requests start in parallel and each calls showLoading and hideLoading
                    // on its own.
                    case Constant.RECORD_BOTH_HAVE:
                        getScreenInfo(getBindScreenUserResponse, position);
                        getDiopterInfo(getBindScreenUserResponse, position);
                        break;
                    default:
                        mView.hideLoading();
                        break;
                }
            }

            @Override
            public void getBindScreenUserFail(Throwable throwable) {
                // "0" is the default when no PARENT_ID is stored, so a user who never bound a
                // child sees the unbound view without an error. Both branches end in the same view
                // state.
                if (SharedPreferencesUtils.getInstance().get("PARENT_ID", "0").equals("0"))
                    mView.setInitView(Constant.RECORD_NO_BIND_CHILD);
                else {
                    mView.showErrorInfo("获取用户信息失败,请重新登录");
                    mView.setInitView(Constant.RECORD_NO_BIND_CHILD);
                }
                mView.hideLoading();
            }
        });
    }

    /**
     * Builds the overall-analysis text for the record at position and hands it to the view with
     * its warn level. Warn level 99 skips formatting and shows the analysis text as it is.
     */
    private void setMessage(GetBindScreenRecordResponse record, Integer position) {
        if (record.getData().get(position).getOverallAnalysisDto().getWarnLevel() == 99) {
            mView.setInitAnalysis(record.getData().get(position).getOverallAnalysisDto().getAnalysisText(), record.getData().get(position).getOverallAnalysisDto().getWarnLevel());
        } else {
            // Reference range entries are joined in index order 0, 2, 1, 3, so the list needs at
            // least four entries. The "<" spacing runs before the <big> tags are added below, so
            // the tags themselves stay intact.
            String range = (record.getData().get(position).getOverallAnalysisDto().getReferenceRange().get(0).toString() + "，"
                    + record.getData().get(position).getOverallAnalysisDto().getReferenceRange().get(2).toString() + "，"
                    + record.getData().get(position).getOverallAnalysisDto().getReferenceRange().get(1).toString() + "，"
                    + record.getData().get(position).getOverallAnalysisDto().getReferenceRange().get(3).toString() + "，"
                    + record.getData().get(position).getOverallAnalysisDto().getAnalysisText()).replaceAll("<", " < ");
            // Levels 0 and 1 share one label, and 2 to 4 each get their own. The child's name and
            // the label are wrapped in <big> tags for the view to render.
            switch (record.getData().get(position).getOverallAnalysisDto().getWarnLevel()) {
                case 0:
                case 1:
                    range = "<big>" + record.getData().get(position).getName() + "</big>的视力健康情况属于<big>观察</big>状态，参考范围" + range;
                    break;
                case 2:
                    range = "<big>" + record.getData().get(position).getName() + "</big>的视力健康情况属于<big>轻度屈光不正</big>状态，参考范围" + range;
                    break;
                case 3:
                    range = "<big>" + record.getData().get(position).getName() + "</big>的视力健康情况属于<big>中度屈光不正</big>状态，参考范围" + range;
                    break;
                case 4:
                    range = "<big>" + record.getData().get(position).getName() + "</big>的视力健康情况属于<big>重度屈光不正</big>状态，参考范围" + range;
                    break;
                // Any other level returns before setInitAnalysis, so the view keeps whatever
                // analysis it showed before.
                default:
                    return;
            }
            mView.setInitAnalysis(range, record.getData().get(position).getOverallAnalysisDto().getWarnLevel());
        }
    }

    /**
     * Normalises display fields of the selected user in place, then passes the whole response and
     * position to the view.
     */
    @Override
    public void setData(GetBindScreenUserResponse getBindScreenUserResponse, Integer position) {
        // Only a null or empty list is guarded; a non-empty list still needs position to be in range.
        if (getBindScreenUserResponse.getData() == null || getBindScreenUserResponse.getData().size() == 0)
            return;
        // A null or whitespace-only age becomes "", so the view never gets null or
        // blank-with-spaces.
        if (getBindScreenUserResponse.getData().get(position).getAge() == null || getBindScreenUserResponse.getData().get(position).getAge().trim().equals(""))
            getBindScreenUserResponse.getData().get(position).setAge("");
        else {
            // The unit suffix is appended only when missing: "8" becomes "8岁", while "8岁" is set
            // back unchanged.
            if (getBindScreenUserResponse.getData().get(position).getAge().contains("岁"))
                getBindScreenUserResponse.getData().get(position).setAge(getBindScreenUserResponse.getData().get(position).getAge());
            else
                getBindScreenUserResponse.getData().get(position).setAge(getBindScreenUserResponse.getData().get(position).getAge() + "岁");
        }
        // School, grade, class and birthday are nulled to "" but, unlike age, are not trimmed.
        if (getBindScreenUserResponse.getData().get(position).getSchoolName() == null)
            getBindScreenUserResponse.getData().get(position).setSchoolName("");
        if (getBindScreenUserResponse.getData().get(position).getGradeName() == null)
            getBindScreenUserResponse.getData().get(position).setGradeName("");
        if (getBindScreenUserResponse.getData().get(position).getClassName() == null)
            getBindScreenUserResponse.getData().get(position).setClassName("");
        if (getBindScreenUserResponse.getData().get(position).getBirthday() == null)
            getBindScreenUserResponse.getData().get(position).setBirthday("");
        // The view receives the mutated response, so the defaulted fields are what it displays.
        mView.setInitData(getBindScreenUserResponse, position);
    }

    /**
     * 显示情况 0不显示。1显示筛查，2显示屈光 3显示所有 4未关联
     */
    @Override
    public Integer showKind(GetBindScreenUserResponse getBindScreenUserResponse, Integer position) {
        // A null response is accepted here, unlike in setData.
        if (getBindScreenUserResponse == null || getBindScreenUserResponse.getData() == null || getBindScreenUserResponse.getData().size() == 0) {
            return Constant.RECORD_NO_BIND_CHILD;
        }
        // An id counts as present only when it is non-null and not equal to "". Whitespace-only
        // ids count as present.
        if ((getBindScreenUserResponse.getData().get(position).getScreenUserId() != null && !getBindScreenUserResponse.getData().get(position).getScreenUserId().equals(""))
                && (getBindScreenUserResponse.getData().get(position).getDiopterUserId() != null && !getBindScreenUserResponse.getData().get(position).getDiopterUserId().equals(""))) {

            return Constant.RECORD_BOTH_HAVE;
        }
        // For example, screen id "" and diopter id null both count as absent and give
        // RECORD_BOTH_NONE.
        if ((getBindScreenUserResponse.getData().get(position).getScreenUserId() == null || getBindScreenUserResponse.getData().get(position).getScreenUserId().equals(""))
                && (getBindScreenUserResponse.getData().get(position).getDiopterUserId() == null || getBindScreenUserResponse.getData().get(position).getDiopterUserId().equals(""))) {
            return Constant.RECORD_BOTH_NONE;
        }
        // Reaching here means exactly one id is present. A missing screen id means only diopter
        // data can be fetched.
        if (getBindScreenUserResponse.getData().get(position).getScreenUserId() == null || getBindScreenUserResponse.getData().get(position).getScreenUserId().equals(""))
            return Constant.RECORD_NO_SCREENING;
        if (getBindScreenUserResponse.getData().get(position).getDiopterUserId() == null || getBindScreenUserResponse.getData().get(position).getDiopterUserId().equals(""))
            return Constant.RECORD_NO_REFRACTIVE;
        return Constant.RECORD_BOTH_NONE;
    }

    /**
     * Requests screening records for the selected user's screen id, shows the first one and builds
     * its analysis text.
     */
    @Override
    public void getScreenInfo(GetBindScreenUserResponse getBindScreenUserResponse, Integer position) {
        mView.showLoading();
        GetBindScreenRecord record = new GetBindScreenRecord();
        record.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        // position picks the bound user; the records returned belong to that user's screen id.
        record.setScreenUserId(getBindScreenUserResponse.getData().get(position).getScreenUserId());
        mModel.GetBindScreenRecord(record, mView.getRxLifecycle(), new GetBindScreenRecordListener() {
            @Override
            public void getBindScreenRecordSuccess(GetBindScreenRecordResponse getBindScreenRecordResponse) {
                // An empty result switches the whole view to RECORD_BOTH_NONE, even when a diopter
                // request is running alongside.
                if (getBindScreenRecordResponse.getData() == null || getBindScreenRecordResponse.getData().size() == 0)
                    mView.setInitView(Constant.RECORD_BOTH_NONE);
                else {
                    // Only the first returned record is shown and analysed, whatever position is.
                    mView.setInitScreen(getBindScreenRecordResponse, 0);
                    setMessage(getBindScreenRecordResponse, 0);
                }
                mView.hideLoading();
            }

            // On failure the loading indicator is hidden before the throwable's message is shown.
            // The previous screen data is left as it was.
            @Override
            public void getBindScreenRecordFail(Throwable throwable) {
                mView.hideLoading();
                mView.showErrorInfo(throwable.getMessage());
            }
        });
    }

    /**
     * Requests diopter records for the selected user's diopter id, paired with the stored parent
     * id like the screening request.
     */
    @Override
    public void getDiopterInfo(GetBindScreenUserResponse getBindScreenUserResponse, Integer position) {
        mView.showLoading();
        GetBindDiopterRecord getBindDiopterRecord = new GetBindDiopterRecord();
        getBindDiopterRecord.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        getBindDiopterRecord.setDiopterUserId(getBindScreenUserResponse.getData().get(position).getDiopterUserId());
        mModel.GetBindDiopterRecord(getBindDiopterRecord, mView.getRxLifecycle(), new GetBindDiopterRecordListener() {
            @Override
            public void getBindDiopterRecordSuccess(GetBindDiopterRecordResponse getBindDiopterRecordResponse) {
                // The response is handed over without an empty check, so the view must handle
                // empty or null data itself.
                mView.setInitDiopter(getBindDiopterRecordResponse);
                mView.hideLoading();
            }

            // Hides loading and shows the throwable's message, with no fallback view state.
            @Override
            public void getBindDiopterRecordFail(Throwable throwable) {
                mView.hideLoading();
                mView.showErrorInfo(throwable.getMessage());
            }
        });
    }
}
