/*
 * Exposes the parent app's server calls as RxJava Observables. Each public method forwards its
 * argument to the same-purpose method of the nested Retrofit interface Api. It gets that interface
 * through the inherited ApiClient() and applies the normalSchedulers() transformer before
 * returning the stream. Api fixes each endpoint path, the JSON or multipart encoding and any fixed
 * headers. Four calls instead take their endpoint from the caller. NetService declares no fields
 * of its own, so its methods need no particular call order.
 */
package com.dornenix.common.net.cases;

import com.dornenix.common.net.cases.base.UseCase;
import com.dornenix.common.net.models.request.ChangeTelNumRequest;
import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.request.CollectionPraise;
import com.dornenix.common.net.models.request.GetArticleList;
import com.dornenix.common.net.models.request.GetBindDiopterRecord;
import com.dornenix.common.net.models.request.GetBindScreenRecord;
import com.dornenix.common.net.models.request.GetBindScreenUser;
import com.dornenix.common.net.models.request.GetChildListRequest;
import com.dornenix.common.net.models.request.GetScreenDetailRequest;
import com.dornenix.common.net.models.request.GetVerifyCode;
import com.dornenix.common.net.models.request.RegisterAndLogin;
import com.dornenix.common.net.models.request.RelateChildRequest;
import com.dornenix.common.net.models.request.ReservationMessage;
import com.dornenix.common.net.models.request.SunnyCheckIn;
import com.dornenix.common.net.models.response.ChangeTelNumResponse;
import com.dornenix.common.net.models.response.CollectionPraiseResponse;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.common.net.models.response.GetBindDiopterRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenUserResponse;
import com.dornenix.common.net.models.response.GetChildListResponse;
import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse;
import com.dornenix.common.net.models.response.GetScreenDetailResponse;
import com.dornenix.common.net.models.response.GetUserInfoResponse;
import com.dornenix.common.net.models.response.GetVerifyCodeResponse;
import com.dornenix.common.net.models.response.PostPicResponse;
import com.dornenix.common.net.models.response.RegisterAndLoginResponse;
import com.dornenix.common.net.models.response.RelateChildResponse;
import com.dornenix.common.net.models.response.ReservationMessageResponse;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.common.net.models.response.SunnyCheckInResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The generic argument is the nested Api interface, which is why ApiClient() can be called with
 * Api's methods directly; add any new endpoint to Api before wrapping it here.
 */
public class NetService extends UseCase<NetService.Api>{

    //获取验证码
    public Observable<GetVerifyCodeResponse> getVerifyCode(GetVerifyCode data) {
        // Every wrapper below follows this shape: Api builds the request Observable and compose
        // applies normalSchedulers() to it. Retrofit's Rx streams are cold, so the HTTP call only
        // runs once the caller subscribes, and again on each new subscription.
        return ApiClient().getVerifyCode(data).compose(normalSchedulers());
    }

    //注册和登录
    public  Observable<RegisterAndLoginResponse> registerAndLogin(RegisterAndLogin data){
        return ApiClient().registerAndLogin(data).compose(normalSchedulers());
    }

    //获取用户信息
    public Observable<GetUserInfoResponse> getUserInfo(){
        // Takes no argument and sends no body, so the request identifies the user only through the
        // headers added to every call.
        return ApiClient().getUserInfo().compose(normalSchedulers());
    }

    //家长课堂-每日一打卡
    public Observable<SunnyCheckInResponse> sunnyCheckIn(SunnyCheckIn data){
        return ApiClient().checkIn(data).compose(normalSchedulers());
    }

    //每天打卡记录，按月
    public Observable<SunnyCheckInRecordResponse> sunnyCheckInRecord(CheckInRecord data){
        return ApiClient().checkInRecord(data).compose(normalSchedulers());
    }

    //获取绑定的屏幕和用户关系
    public Observable<GetBindScreenUserResponse> getBindScreenUserList(GetBindScreenUser data){
        return ApiClient().getBindScreenUserList(data).compose(normalSchedulers());
    }

    //获取屏幕使用记录
    public Observable<GetBindScreenRecordResponse> getBindScreenRecord(GetBindScreenRecord data){
        return ApiClient().getBindScreenRecord(data).compose(normalSchedulers());
    }

    //获取视力档案
    public Observable<GetBindDiopterRecordResponse> getBindDiopterRecord(GetBindDiopterRecord data){
        return ApiClient().getBindDiopterRecord(data).compose(normalSchedulers());
    }

    //获取该家长对应的孩子列表
    public Observable<GetChildListResponse> getChildList(GetChildListRequest data){
        return ApiClient().getChildList(data).compose(normalSchedulers());
    }

    //孩子个人信息关联
    public Observable<RelateChildResponse> addChild(RelateChildRequest data){
        // addChild, modifyChild and deleteChild share RelateChildRequest and RelateChildResponse;
        // only the endpoint they post to differs.
        return ApiClient().addChild(data).compose(normalSchedulers());
    }

    //孩子个人信息设置(修改)
    public Observable<RelateChildResponse> modifyChild(RelateChildRequest data){
        return ApiClient().modifyChild(data).compose(normalSchedulers());
    }

    //删除孩子信息
    public Observable<RelateChildResponse> deleteChild(RelateChildRequest data){
        return ApiClient().deleteChild(data).compose(normalSchedulers());
    }

    //新增预约、验光消息记录
    public Observable<ReservationMessageResponse> reservationMessageResponse(@Url String path, ReservationMessage data){
        // path becomes the whole endpoint of Api.reservationMessage; Retrofit resolves a relative
        // value against the client's base URL and uses an absolute one as given.
        return ApiClient().reservationMessage(path,data).compose(normalSchedulers());
    }

    //查询心理课堂和儿童视力保健课堂文章列表
    public Observable<GetArticleListResponse> searchArticleList(String url,GetArticleList data){
        // The caller picks the endpoint through url, so one method serves several article lists
        // with the same request type.
        return ApiClient().searchArticleList(url, data).compose(normalSchedulers());
    }

    //查询点赞和收藏的文章列表
    public Observable<GetPraiseAndCollectArticleResponse> getPraiseAndCollectArticle(String url,GetArticleList data){
        // Uses the same GetArticleList request as searchArticleList but decodes the reply into a
        // different response type.
        return ApiClient().getPraiseAndCollectArticle(url, data).compose(normalSchedulers());
    }

    //收藏-点赞-阅读量
    public Observable<CollectionPraiseResponse> collectionPraiseResponse(String url, CollectionPraise data){
        return ApiClient().collectionPraise(url, data).compose(normalSchedulers());
    }

    //修改手机号
    public Observable<ChangeTelNumResponse> changeTelNum(ChangeTelNumRequest data){
        return ApiClient().changeTelNum(data).compose(normalSchedulers());
    }

    //获取屏幕详情
    public Observable<GetScreenDetailResponse> getScreenDetai(GetScreenDetailRequest data){
        return ApiClient().getScreenDetail(data).compose(normalSchedulers());
    }

    //上传图片
    public Observable<PostPicResponse> postPic(MultipartBody.Part file){
        // file must already be a complete multipart part, carrying its own form field name and
        // content type, because Api.postPic passes it through as is.
        return ApiClient().postPic(file).compose(normalSchedulers());
    }

    interface Api{
        //获取验证码
        @POST("parent/appParent/sendVerifyCode")
        Observable<GetVerifyCodeResponse> getVerifyCode(@Body GetVerifyCode data);

        //登录和注册
        @Headers({"Content-Type:application/json; charset=utf-8"})
        @POST("parent/appParent/registerAndLogin")
        Observable<RegisterAndLoginResponse> registerAndLogin(@Body RegisterAndLogin data);

        //获取用户信息
        @Headers({"Content-Type:application/x-www-form-urlencoded"})
        @POST("parent/auth/info")
        Observable<GetUserInfoResponse> getUserInfo ();

        //家长课堂-每日一打卡
        @Headers({"Content-Type:application/json; charset=utf-8"})
        @POST("parent/appParent/addSunlightClock")
        Observable<SunnyCheckInResponse> checkIn (@Body SunnyCheckIn data);

        @Headers({"Content-Type:application/json; charset=utf-8"})
        @POST("parent/appParent/getSunlightClock")
        Observable<SunnyCheckInRecordResponse> checkInRecord (@Body CheckInRecord data);

        /**
         * The same path is also posted by getChildList below, which parses the reply into
         * GetChildListResponse instead.
         */
        @Headers({"Content-Type:application/json; charset=utf-8"})
        @POST("parent/appParent/getBindScreenUserList")
        Observable<GetBindScreenUserResponse> getBindScreenUserList(@Body GetBindScreenUser data);

        @Headers({"Content-Type:application/json; charset=utf-8"})
        @POST("parent/appParent/getBindScreenRecord")
        Observable<GetBindScreenRecordResponse> getBindScreenRecord(@Body GetBindScreenRecord data);

        @Headers({"Content-Type:application/json; charset=utf-8"})
        @POST("parent/appParent/getBindDiopterRecord")
        Observable<GetBindDiopterRecordResponse> getBindDiopterRecord(@Body GetBindDiopterRecord data);

        //获取该家长对应的孩子列表
        @POST("parent/appParent/getBindScreenUserList")
        Observable<GetChildListResponse> getChildList(@Body GetChildListRequest data);

        //新增孩子个人信息
        @POST("parent/appParent/screenUserBind")
        Observable<RelateChildResponse> addChild(@Body RelateChildRequest data);

        //修改孩子个人信息
        @POST("parent/appParent/editScreenUserBind")
        Observable<RelateChildResponse> modifyChild(@Body RelateChildRequest data);

        //删除孩子个人信息
        @POST("parent/appParent/removeBindRecord")
        Observable<RelateChildResponse> deleteChild(@Body RelateChildRequest data);

        //新增预约、验光消息记录
        @POST
        Observable<ReservationMessageResponse> reservationMessage(@Url String url,@Body ReservationMessage data);

        //查询心理课堂和儿童视力保健课堂文章列表
        @POST
        Observable<GetArticleListResponse> searchArticleList(@Url String url, @Body GetArticleList data);

        //查询点赞和收藏的文章列表
        @POST
        Observable<GetPraiseAndCollectArticleResponse> getPraiseAndCollectArticle(@Url String url, @Body GetArticleList data);

        //阅读量-点赞-收藏
        @POST
        Observable<CollectionPraiseResponse> collectionPraise(@Url String url, @Body CollectionPraise data);

        //修改手机号
        @POST("parent/appParent/changePhone")
        Observable<ChangeTelNumResponse> changeTelNum(@Body ChangeTelNumRequest data);

        //获取屏幕详情
        @POST("parent/appParent/getBindScreenUserInfo")
        Observable<GetScreenDetailResponse> getScreenDetail(@Body GetScreenDetailRequest data);

        @Multipart
        @POST("parent/appParent/uploadUserImg")
        Observable<PostPicResponse> postPic(@Part MultipartBody.Part file);
    }
}
