/*
 * Shows a bound child's screening and refraction records: a header with name, school and avatar, a
 * bar chart of right and left eye values per screening, two record lists, and an analysis text
 * with a level icon. On creation the view is reset to the no-child layout and the presenter is
 * asked for the bound user list at nowIndex. The setInit methods each fill one section from the
 * response they receive. The picker sets nowIndex and repeats reset, header and section loading
 * for the picked child, while RefreshRecord events empty userInfo and ask for the list again.
 * userInfo and nowIndex are shared by the picker, the click handlers and the confirm dialog's
 * buttons, which read them when they run.
 */
package com.dornenix.main.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.dornenix.base.BaseFragment;
import com.dornenix.common.event.RefreshRecord;
import com.dornenix.common.image.ImageLoaderManager;
import com.dornenix.common.image.ImageLoaderOptions;
import com.dornenix.common.net.config.Constant;
import com.dornenix.common.net.models.response.GetBindDiopterRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenUserResponse;
import com.dornenix.common.net.models.response.GetChildListResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.R;
import com.dornenix.main.adapter.RecordAdapter;
import com.dornenix.main.adapter.ScreenAdapter;
import com.dornenix.main.bean.RecordBean;
import com.dornenix.main.contract.RecordContract;
import com.dornenix.main.model.RecordModel;
import com.dornenix.main.presenter.RecordPresenter;
import com.openxu.cview.chart.barchart.BarVerticalChart;
import com.openxu.cview.chart.bean.BarBean;
import com.openxu.utils.DensityUtil;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends BaseFragment< RecordPresenter, RecordModel> implements RecordContract.View, View.OnClickListener {
    /**
     * Built lazily by whichever of connect_child, add_screen or add_diopter is clicked first, then
     * reused by all three; the three builders set the same message and buttons, so reuse gives the
     * same dialog whichever built it.
     */
    private EnsureDialog mEnsureDialog;
    private TextView detailText;
    private RecyclerView diopterDetail;
    private RecyclerView screenDetail;
    private TextView stuInfo;
    private TextView schoolInfo;
    private TextView birthday;
    private ScreenAdapter screenAdapter;
    private RecordAdapter recordAdapter;
    /**
     * Index into userInfo.getData() of the child on screen; starts at 0, is set by the picker and
     * is stepped back on a delete refresh.
     */
    private int nowIndex = 0;
    private LinearLayout modelTrend;
    private LinearLayout modelDetail;
    private LinearLayout modelScreenRecord;
    private LinearLayout modelDiopterRecord;
    private TextView changeBtn;
    private Button reservation;
    /**
     * Set by setInitData; each refresh event replaces it with an empty response until setInitData
     * is called again.
     */
    private GetBindScreenUserResponse userInfo;
    private TextView leftVision;
    private TextView rightVision;
    private LinearLayout diopterDetailNone;
    private LinearLayout screenDetailNone;
    private ImageView diopterLevel;
    private TextView connectChild;
    private ImageView userImg;
    private LinearLayout llTrendNone;
    private TextView addScreen;
    private TextView addDiopter;
    private BarVerticalChart chart;

    @Override
    public void initPresenter() {
        // Hands this view and the base class's model to the presenter; initView and the click
        // handlers call mPresenter, so this link has to exist by then.
        mPresenter.setViewAndModel(this,mModel);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorInfo(String errorMessage) {
        // Errors are only shown as a short toast; the current layout is left unchanged.
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initView(View root) {
        // Binds every view field once; the setInit methods and setView assume these are non-null.
        detailText = root.findViewById(R.id.detail_text);
        diopterDetail = root.findViewById(R.id.diopter_detail);
        diopterDetailNone = root.findViewById(R.id.diopter_detail_none);
        screenDetail = root.findViewById(R.id.screen_detail);
        screenDetailNone = root.findViewById(R.id.screen_detail_none);
        modelTrend = root.findViewById(R.id.model_trend);
        modelDetail = root.findViewById(R.id.model_detail);
        modelScreenRecord = root.findViewById(R.id.model_screen_record);
        modelDiopterRecord = root.findViewById(R.id.model_diopter_record);
        stuInfo = root.findViewById(R.id.stu_info);
        schoolInfo = root.findViewById(R.id.school_info);
        birthday = root.findViewById(R.id.birthday);
        leftVision = root.findViewById(R.id.left_vision);
        rightVision = root.findViewById(R.id.right_vision);
        userImg = root.findViewById(R.id.user_img);
        diopterLevel = root.findViewById(R.id.diopter_level);

        reservation = root.findViewById(R.id.reservation);
        changeBtn = root.findViewById(R.id.change_btn);
        connectChild = root.findViewById(R.id.connect_child);

        addScreen = root.findViewById(R.id.add_screen);
        addDiopter = root.findViewById(R.id.add_diopter);

        // Both adapters start with empty lists and are only attached to their RecyclerViews in
        // setInitScreen and setInitDiopter.
        recordAdapter = new RecordAdapter(R.layout.main_item_report_view, new ArrayList<>());
        screenAdapter = new ScreenAdapter(R.layout.main_item_screen_view, new ArrayList<>());

        llTrendNone = root.findViewById(R.id.trend);

        chart = root.findViewById(R.id.chart);
        // Starts in the no-child layout so placeholders show until the presenter's data arrives.
        setInitView(Constant.RECORD_NO_BIND_CHILD);
        // Loads the bound user list for nowIndex, which is 0 on first creation; the boolean is
        // false here and true only in the modify refresh.
        mPresenter.GetBindScreenUserList(nowIndex,false);
    }
    @Override
    protected void initListener() {
        reservation.setOnClickListener(this);
        changeBtn.setOnClickListener(this);
        connectChild.setOnClickListener(this);
        addScreen.setOnClickListener(this);
        addDiopter.setOnClickListener(this);

        // Diopter record rows: the detail button opens WebviewActivity with the row's dataId
        // appended to a page path, picked by the dataType copied in setInitDiopter.
        recordAdapter.setOnRecyclerViewItemChildClickListener(((adapter, view, position) -> {
            RecordBean recordBean = (RecordBean) adapter.getItem(position);
            if (view.getId() == R.id.detail_btn) {
                String dataId = recordBean.getDataId();
                // Type "1" goes to the basic record page; every other value goes to the optical
                // record page.
                if (recordBean.getDataType().equals("1")){
                    ARouter.getInstance()
                            .build("/main/WebviewActivity")
                            .withString("url","https://screen.clinic-app.example/eyeDiopter/wechatPublic/wx/#/basicFile?platform=android&dataId="+dataId)
                            .navigation();
                }else {
                    ARouter.getInstance()
                            .build("/main/WebviewActivity")
                            .withString("url","https://screen.clinic-app.example/eyeDiopter/wechatPublic/wx/#/OpticalFile?platform=android&dataId="+dataId)
                            .navigation();
                }
            }
        }));

        // Screening rows: the detail button opens ScreenActivity with the record id and the
        // screening user id, which setInitScreen stored in the diopterUserId field.
        screenAdapter.setOnRecyclerViewItemChildClickListener(((adapter, view, position) -> {
            RecordBean recordBean = (RecordBean) adapter.getItem(position);
            if (view.getId() == R.id.detail_btn){
                // greenChannel makes ARouter skip its interceptors for this route only; the other
                // routes in this class go through them.
                ARouter.getInstance()
                        .build("/hr/ScreenActivity")
                        .withString("dataId", recordBean.getDataId())
                        .withString("screenUserId",recordBean.getDiopterUserId())
                        .greenChannel()
                        .navigation();
            }
        }));
    }
    @Override
    protected void initData() {

    }
    @Override
    protected int initLyaout() {
        // Layout inflated by the base fragment and passed to initView as root.
        return R.layout.main_fragment_record;
    }

    @Override
    protected void initNotLazyData() {

    }

    @Override
    public void setInitView(Integer kind) {
        // The seven setView arguments are trend, detail, screen list, diopter list, school line,
        // birthday and change button; no bound child shows only the trend block with the prompt
        // text and dash vision values.
        if (kind == Constant.RECORD_NO_BIND_CHILD){  //没绑定
            setView(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            stuInfo.setText(Html.fromHtml("<big>您的分析结果：</big>" + "<br />" + "关联后可开启评估"));
            llTrendNone.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            leftVision.setText("-");
            rightVision.setText("-");
            // Resets the avatar so the previous child's photo is not left behind.
            userImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.main_report_noimg));
        } else if (kind == Constant.RECORD_BOTH_HAVE){  //全部显示
            // Both lists present: every block is shown and both empty-state placeholders are
            // hidden.
            setView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            screenDetail.setVisibility(View.VISIBLE);
            diopterDetail.setVisibility(View.VISIBLE);
            screenDetailNone.setVisibility(View.GONE);
            diopterDetailNone.setVisibility(View.GONE);
            llTrendNone.setVisibility(View.GONE);
        } else if (kind == Constant.RECORD_NO_SCREENING){ //有屈光档案没筛查
            // Refraction only: trend and detail are hidden and vision falls back to dashes, since
            // no screening record supplies values.
            setView(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            screenDetailNone.setVisibility(View.VISIBLE);
            screenDetail.setVisibility(View.GONE);
            diopterDetail.setVisibility(View.VISIBLE);
            diopterDetailNone.setVisibility(View.GONE);
            leftVision.setText("-");
            rightVision.setText("-");
        } else if (kind == Constant.RECORD_NO_REFRACTIVE){ //有筛查没屈光档案
            // Screening only: all blocks show, the diopter list is swapped for its empty
            // placeholder and the chart is shown.
            setView(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            llTrendNone.setVisibility(View.GONE);
            screenDetail.setVisibility(View.VISIBLE);
            screenDetailNone.setVisibility(View.GONE);
            diopterDetail.setVisibility(View.GONE);
            diopterDetailNone.setVisibility(View.VISIBLE);
            chart.setVisibility(View.VISIBLE);
        } else if (kind == Constant.RECORD_BOTH_NONE){  //都没有
            // Neither list: school, birthday and change button show so another child can be
            // picked, while the chart gives way to the empty trend view. A kind matching no branch
            // leaves every view unchanged.
            setView(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            llTrendNone.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            leftVision.setText("-");
            rightVision.setText("-");
        }
    }
    @Override
    public void setInitData(GetBindScreenUserResponse userInfo,Integer index) {
        // Kept so the picker, the dialog and the click checks can later read the whole list.
        this.userInfo = userInfo;
        // The name is wrapped in a big tag and followed by an em space and the age, rendered
        // through Html.fromHtml below.
        String  stu   = "<big>" + userInfo.getData().get(index).getUserName() + "</big>" + "&emsp;" + userInfo.getData().get(index).getAge();
        // School, grade and class joined by single spaces; a null part appears as the word null.
        String school = userInfo.getData().get(index).getSchoolName() + " " + userInfo.getData().get(index).getGradeName() + " " + userInfo.getData().get(index).getClassName();
        String birth = userInfo.getData().get(index).getBirthday();
        stuInfo.setText(Html.fromHtml(stu));
        schoolInfo.setText(school);
        birthday.setText(birth);

        // No image path means the bundled placeholder; otherwise the path is appended to the file
        // host base and loaded with the placeholder shown meanwhile.
        if (TextUtils.isEmpty(userInfo.getData().get(index).getImg())){
            userImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.main_report_noimg));
        }else {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .into(userImg)
                    .load("https://file.clinic-app.example/" + userInfo.getData().get(index).getImg())
                    .placeHolder(R.drawable.main_report_noimg)
                    .build();
            ImageLoaderManager.getInstance().loadImage(options);
        }
    }
    @Override
    public void setInitScreen(GetBindScreenRecordResponse screenRecordResponse,Integer index) {
        // Layout manager and adapter are set on every call, so repeated loads replace the list
        // contents instead of stacking.
        screenDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        screenDetail.setAdapter(screenAdapter);
        List<RecordBean> screens = new ArrayList<>();
        // Each screening record becomes one row: time, plan name, institution label, record id and
        // user id.
        for (GetBindScreenRecordResponse.DataBean data:screenRecordResponse.getData()) {
            RecordBean record = new RecordBean();
            record.setTime(data.getScreenTime());
            record.setTitle(data.getScreenPlanName());
            record.setData("筛查机构：" + data.getInstitutionName());
            record.setDataId(data.getDataId());
            record.setDiopterUserId(data.getUserId());
            screens.add(record);
        }
        screenAdapter.setNewData(screens);
        // Vision values come from the screening record at the caller's index, not from the first
        // row.
        leftVision.setText(screenRecordResponse.getData().get(index).getLeftValue());
        rightVision.setText(screenRecordResponse.getData().get(index).getRightValue());

        // A non-empty list shows the chart and hides the empty trend view before building bars.
        if (screenRecordResponse.getData().size() >0){
            chart.setVisibility(View.VISIBLE);
            llTrendNone.setVisibility(View.GONE);
            initBarChart(screenRecordResponse);
        }else {
            chart.setVisibility(View.GONE);
        }
    }
    @Override
    public void setInitDiopter(GetBindDiopterRecordResponse diopterRecordResponse) {
        diopterDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        diopterDetail.setAdapter(recordAdapter);
        List<RecordBean> diopters = new ArrayList<>();
        for (GetBindDiopterRecordResponse.DataBean data:diopterRecordResponse.getData()) {
            // Data type "1" is labelled basic, any other value optical; the same rule picks the
            // detail page in initListener.
            String type = data.getDataType().equals("1") ? "档案类型: 基本档案类型" : "档案类型: 视光档案类型";
            RecordBean record = new RecordBean();
            record.setData(type);
            record.setTitle("屈光档案");
            record.setTime(data.getCreateTime());
            record.setDataId(data.getDataId());
            record.setDiopterUserId(data.getUserId());
            // Stored on the row so the item click listener can choose which page to open.
            record.setDataType(data.getDataType());
            diopters.add(record);
        }
        recordAdapter.setNewData(diopters);
    }
    @Override
    public void setInitAnalysis(String model,int level) {
        // The analysis text is HTML and is rendered as styled text.
        detailText.setText(Html.fromHtml(model));
        Resources resources = getContext().getResources();
        // Made visible first so a previous level 99, which hides it, does not keep the icon
        // hidden.
        diopterLevel.setVisibility(View.VISIBLE);
        // Levels 0 and 1 share the watch icon and 2, 3 and 4 map to light, middle and heavy; 99
        // hides the icon, and any other value keeps the previous drawable.
        if (level == 0 || level == 1){
            diopterLevel.setImageDrawable(resources.getDrawable(R.drawable.common_report_eye_watch));
        }else if (level == 2){
            diopterLevel.setImageDrawable(resources.getDrawable(R.drawable.common_report_eye_light));
        }else if (level == 3){
            diopterLevel.setImageDrawable(resources.getDrawable(R.drawable.common_report_eye_middle));
        }else if (level == 4){
            diopterLevel.setImageDrawable(resources.getDrawable(R.drawable.common_report_eye_heavy));
        }else if (level == 99){
            diopterLevel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; each id matches at most one branch.
        int id = v.getId();
        if (id == R.id.reservation){
            ARouter.getInstance()
                    .build("/hr/AppointmentActivity")
                    .navigation();
        }
        if (id == R.id.change_btn){
           initPicker();
        }
        if (id == R.id.connect_child){
            // When the presenter reports no bound child the user goes to the child list; otherwise
            // a dialog offers to complete the current child's information.
            if (mPresenter.showKind(userInfo,nowIndex) == Constant.RECORD_NO_BIND_CHILD){
                ARouter.getInstance()
                        .build("/my/ChildList")
                        .navigation();
            }else {
                if (mEnsureDialog == null) {
                    mEnsureDialog = new EnsureDialog()
                            .message("当前孩子暂未检查或信息不完善，是否前往完善？")
                            .confirmBtn("确定", R.color.colorTheme, new DialogBtnClickListener() {
                                @Override
                                public void onBtnClick(SmartDialog smartDialog, int which, Object extra) {
                                    // Runs at confirm time, so it reads the child at nowIndex
                                    // then, not the one shown when the dialog was built.
                                    GetChildListResponse.DataBean info = new GetChildListResponse.DataBean();
                                    info.setUserName(userInfo.getData().get(nowIndex).getUserName());
                                     // An 18-character card number is sent as card type "0"; any
                                     // other length as "9".
                                     if (userInfo.getData().get(nowIndex).getCardNo().length() == 18){
                                         info.setCardType("0");
                                     }else {
                                         info.setCardType("9");
                                     }
                                    info.setCardNo(userInfo.getData().get(nowIndex).getCardNo());
                                    info.setTel(userInfo.getData().get(nowIndex).getTel());
                                    // Parent id comes from shared preferences, defaulting to "0"
                                    // when unset.
                                    info.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
                                    info.setSex(userInfo.getData().get(nowIndex).getSex());
                                    info.setId(userInfo.getData().get(nowIndex).getId());
                                    // The image is copied only when present, leaving the new
                                    // bean's own default otherwise.
                                    if (userInfo.getData().get(nowIndex).getImg() != null){
                                        info.setImg(userInfo.getData().get(nowIndex).getImg());
                                    }
                                    // Opens the relate-child screen in edit mode with the
                                    // prefilled bean, type "1" and onPage 1.
                                    ARouter.getInstance()
                                            .build("/my/RelateChildActivity")
                                            .withString("title", "修改信息")
                                            .withString("type", "1")
                                            .withSerializable("childInfo", info)
                                            .withInt("onPage", 1)
                                            .navigation();
                                    smartDialog.dismiss();
                                }
                            }).cancelBtn("取消", new DialogBtnClickListener() {
                                @Override
                                public void onBtnClick(SmartDialog smartDialog, int which, Object extra) {
                                    smartDialog.dismiss();
                                }
                            });
                }
                // Shown in the host activity on every click, whether just built or reused.
                mEnsureDialog.showInActivity(getActivity());

            }
        }
        // Same prompt and confirm flow as connect_child, shown without the no-child check.
        if (id == R.id.add_screen){
            if (mEnsureDialog == null) {
                mEnsureDialog = new EnsureDialog()
                        .message("当前孩子暂未检查或信息不完善，是否前往完善？")
                        .confirmBtn("确定", R.color.colorTheme, new DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(SmartDialog smartDialog, int which, Object extra) {
                                GetChildListResponse.DataBean info = new GetChildListResponse.DataBean();
                                info.setUserName(userInfo.getData().get(nowIndex).getUserName());
                                if (userInfo.getData().get(nowIndex).getCardNo().length() == 18){
                                    info.setCardType("0");
                                }else {
                                    info.setCardType("9");
                                }
                                info.setCardNo(userInfo.getData().get(nowIndex).getCardNo());
                                info.setTel(userInfo.getData().get(nowIndex).getTel());
                                info.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
                                info.setSex(userInfo.getData().get(nowIndex).getSex());
                                info.setId(userInfo.getData().get(nowIndex).getId());
                                if (userInfo.getData().get(nowIndex).getImg() != null){
                                    info.setImg(userInfo.getData().get(nowIndex).getImg());
                                }
                                ARouter.getInstance()
                                        .build("/my/RelateChildActivity")
                                        .withString("title", "修改信息")
                                        .withString("type", "1")
                                        .withSerializable("childInfo", info)
                                        .withInt("onPage", 1)
                                        .navigation();
                                smartDialog.dismiss();
                            }
                        }).cancelBtn("取消", new DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(SmartDialog smartDialog, int which, Object extra) {
                                smartDialog.dismiss();
                            }
                        });
            }
            mEnsureDialog.showInActivity(getActivity());
        }
        // Same flow again for the diopter add button, sharing the one dialog instance.
        if (id == R.id.add_diopter){
            if (mEnsureDialog == null) {
                mEnsureDialog = new EnsureDialog()
                        .message("当前孩子暂未检查或信息不完善，是否前往完善？")
                        .confirmBtn("确定", R.color.colorTheme, new DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(SmartDialog smartDialog, int which, Object extra) {
                                GetChildListResponse.DataBean info = new GetChildListResponse.DataBean();
                                info.setUserName(userInfo.getData().get(nowIndex).getUserName());
                                if (userInfo.getData().get(nowIndex).getCardNo().length() == 18){
                                    info.setCardType("0");
                                }else {
                                    info.setCardType("9");
                                }
                                info.setCardNo(userInfo.getData().get(nowIndex).getCardNo());
                                info.setTel(userInfo.getData().get(nowIndex).getTel());
                                info.setParentId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
                                info.setSex(userInfo.getData().get(nowIndex).getSex());
                                info.setId(userInfo.getData().get(nowIndex).getId());
                                if (userInfo.getData().get(nowIndex).getImg() != null){
                                    info.setImg(userInfo.getData().get(nowIndex).getImg());
                                }
                                ARouter.getInstance()
                                        .build("/my/RelateChildActivity")
                                        .withString("title", "修改信息")
                                        .withString("type", "1")
                                        .withSerializable("childInfo", info)
                                        .withInt("onPage", 1)
                                        .navigation();
                                smartDialog.dismiss();
                            }
                        }).cancelBtn("取消", new DialogBtnClickListener() {
                            @Override
                            public void onBtnClick(SmartDialog smartDialog, int which, Object extra) {
                                smartDialog.dismiss();
                            }
                        });
            }
            mEnsureDialog.showInActivity(getActivity());
        }
    }
    /**
     * Builds one group of two bars per screening record that has both eye values, labelled by its
     * position in the full list.
     */
    private void initBarChart(GetBindScreenRecordResponse result) {
        List<String> content = new ArrayList<>();
        List<List<BarBean>> datas = new ArrayList<>();

        // 1 dp between the two bars of a pair and 20 dp between pairs, converted to pixels for the
        // activity's density.
        chart.setBarSpace(DensityUtil.dip2px(getActivity(),1));
        chart.setBarItemSpace(DensityUtil.dip2px(getActivity(),20));
        chart.setDebug(false);
        // Two bars per group, coloured by position: the first (right eye) blue, the second (left
        // eye) red.
        chart.setBarNum(2);
        int[] sampleColors = new int[]{
                Color.parseColor("#5497F8"),
                Color.parseColor("#F46969")
        };
        chart.setBarColor(sampleColors);

        content.clear();
        datas.clear();
        // "-" means no value; only records with both eyes measured become bars
        for (int i = 0 ; i < result.getData().size(); i++) {
            // Changes the response records in place; the vision texts were already set in
            // setInitScreen, so they still show the dash.
            if (result.getData().get(i).getRightValue().equals("-")){
                result.getData().get(i).setRightValue("");
            }
            if (result.getData().get(i).getLeftValue().equals("-")){
                result.getData().get(i).setLeftValue("");
            }
            List<BarBean> bars = new ArrayList<>();
            // Example: records (4.8, 5.0), (-, 4.9), (5.1, 5.0) give two groups labelled 1 and 3,
            // because the label keeps i+1 of the skipped list.
            if (!TextUtils.isEmpty(result.getData().get(i).getRightValue().trim()) && !TextUtils.isEmpty(result.getData().get(i).getLeftValue().trim()) ){
                // Right eye is added first to match the colour order set above.
                bars.add(new BarBean(Float.parseFloat(result.getData().get(i).getRightValue()), "右眼"));
                bars.add(new BarBean(Float.parseFloat(result.getData().get(i).getLeftValue()), "左眼"));
                datas.add(bars);
                content.add("第"+(i+1)+"次");
            }
        }
        chart.setLoading(false);
        // Loading is turned off before data is handed over, so the chart draws the new groups.
        chart.setData(datas, content);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPicker() {
        // Names are added in data order, so the picked index equals the index into
        // userInfo.getData().
        List<String> list = new ArrayList<>();
        for (int i = 0 ; i < userInfo.getData().size(); i++){
            list.add(userInfo.getData().get(i).getUserName());
        }
        OptionPicker picker = new OptionPicker(getActivity(),list);
        // The picker closes only through its own buttons, not by touching outside.
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setShadowColor(Color.WHITE, 40);
        picker.setTextSize(15);
        picker.setDividerVisible(false);
        // Item, cancel and submit texts all use the theme colour.
        picker.setTextColor(getContext().getColor(R.color.colorTheme));
        picker.setCancelTextColor(getContext().getColor(R.color.colorTheme));
        picker.setSubmitTextColor(getContext().getColor(R.color.colorTheme));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Stored before loading so later clicks and the dialog act on the picked child.
                nowIndex = index;
                // The presenter classifies the picked child, and that kind drives both the layout
                // reset and which lists are requested.
                Integer kind = mPresenter.showKind(userInfo,index);
                //重置视图
                setInitView(kind);
                //设置用户信息
                mPresenter.setData(userInfo, index);
                //设置显示内容
                switch (kind){
                    // With no records nothing is fetched; the reset layout and the header are all
                    // that change.
                    case Constant.RECORD_BOTH_NONE:
                        break;
                    case Constant.RECORD_NO_REFRACTIVE:
                        mPresenter.getScreenInfo(userInfo, index);
                        break;
                    case Constant.RECORD_NO_SCREENING:
                        mPresenter.getDiopterInfo(userInfo, index);
                        break;
                    case Constant.RECORD_BOTH_HAVE:
                        mPresenter.getScreenInfo(userInfo, index);
                        mPresenter.getDiopterInfo(userInfo, index);
                        break;
                    default:
                        break;
                }
            }
        });
        picker.show();
    }
    /**
     * EventBus subscriber; every branch empties userInfo and requests the list again.
     */
    @Subscribe
    public void needRefresh(RefreshRecord refresh){
        // A delete moves back one entry unless already at 0; for example deleting while showing
        // index 2 reloads with index 1.
        if (refresh.getIsNeedRefresh().equals("delete")){
            userInfo = new GetBindScreenUserResponse();
            if (nowIndex > 0){
                nowIndex--;
            }
            mPresenter.GetBindScreenUserList(nowIndex,false);

        }else if (refresh.getIsNeedRefresh().equals("modify")){
            userInfo = new GetBindScreenUserResponse();
            mPresenter.GetBindScreenUserList(nowIndex,true);
        }else {
            userInfo = new GetBindScreenUserResponse();
            mPresenter.GetBindScreenUserList(nowIndex,false);
        }
    }
    /**
     * Sets the seven blocks in a fixed order; setInitView relies on this argument order.
     */
    private void setView(int trend,int detail,int screenRecord,int diopterRecord,int schoolInfo1, int birth, int btn){
        modelTrend.setVisibility(trend);
        modelDetail.setVisibility(detail);
        modelScreenRecord.setVisibility(screenRecord);
        modelDiopterRecord.setVisibility(diopterRecord);
        schoolInfo.setVisibility(schoolInfo1);
        birthday.setVisibility(birth);
        changeBtn.setVisibility(btn);
    }
    @Override
    public LifecycleProvider getRxLifecycle() {
        // The fragment itself is the lifecycle provider for the presenter's Rx work.
        return this;
    }

    @Override
    protected void onInvisible() {

    }
}
