/*
 * Holds shared preference keys, page route paths and status codes as compile-time constants;
 * nothing here is computed at run time. BaseNetProvider reads the stored token under the literal
 * "token", which equals TOKEN.
 */
package com.dornenix.common.net.config;

/**
 * 共用常量
 */

public class Constant {

    /**
     * Must stay "token": BaseNetProvider reads the token with that literal rather than this
     * constant, so changing only one of them would leave the authorization header empty of a
     * token.
     */
    public static final String TOKEN = "token";
    public static final String IS_LOGINED = "IS_LOGINED"; //是否登录
    public static final String PARENT_NAME = "PARENT_NAME"; //家长姓名
    public static final String PARENT_PHONE = "PARENT_PHONE"; //家长手机号
    public static final String PARENT_ID = "PARENT_ID"; //家长id
    public static final String PARENT_IMAGE = "PARENT_IMAGE"; //家长头像
    public static final String IS_FIRST = "IS_FIRST"; //是否第一次打开App
    public static final String OPEN_ID = "OPEN_ID";//微信登录唯一标识
    /**
     * A String, so compare a status against it with equals() rather than ==.
     */
    public static final String SUCCESS_CODE = "1";//成功的状态码
    public static final String USER_NAME = "USER_NAME";//登录用户名
    /**
     * Ends with a slash, so a relative image path is appended to it directly.
     */
    public static final String PICURL = "https://files.example/";//生产环境的图片



    /**
     * Each route is a leading slash, a group segment and a page name.
     */
    public static final String URL_ACTIVITY_MAIN = "/main/MainActivity"; //主页
    public static final String URL_ACTIVITY_LOGIN = "/my/LoginActivity"; //登录页
    public static final String URL_ACTIVITY_MYPRAISE = "/my/MypraiseActivity"; //我的收藏
    public static final String URL_ACTIVITY_SETTING = "/my/SettingActivity"; //设置
    public static final String URL_ACTIVITY_MODIFY_USER_INFO = "/my/ModifyUserInfo"; //修改个人信息
    public static final String URL_ACTIVITY_PLAY_AUDIO = "/main/PlayAudioActivity"; //播放音频页
    public static final String URL_ACTIVITY_PLAY_VIDEO = "/main/PlayVideoActivity"; //播放视频页
    public static final String URL_ACTIVITY_APPOINTMENT= "/hr/AppointmentActivity"; //预约页面
    public static final String URL_ACTIVITY_WEBVIEW= "/main/WebviewActivity"; //web及富文本
    public static final String URL_ACTIVITY_RELATE_CHILD= "/my/RelateChildActivity"; //关联孩子
    public static final String URL_ACTIVITY_CHILD_LIST= "/my/ChildList"; //孩子列表
    public static final String URL_CHECK_IN= "/main/CheckInActivity"; //跳转到每日一打卡(按月)
    public static final String URL_MONTH_PAGE= "/main/MonthActivity"; //跳转到每日一打卡(按月)
    public static final String URL_ACTIVITY_SCREEN= "/hr/ScreenActivity"; //近视筛查

    ///////////////////////////////////////////////////////////////////////////
    // 获取屏幕详情的状态
    ///////////////////////////////////////////////////////////////////////////
    public static final int RECORD_BOTH_NONE = 0; //2个接口都没数据
    /**
     * Plain ints 0 to 4 rather than an enum, so code that checks them must handle any other value
     * itself.
     */
    public static final int RECORD_NO_REFRACTIVE = 1; //视力档案接口没数据
    public static final int RECORD_NO_SCREENING = 2; //屏幕使用记录接口没数据
    public static final int RECORD_BOTH_HAVE = 3; //2个接口都有数据
    public static final int RECORD_NO_BIND_CHILD = 4; //家长端和孩子未关联
}
