/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method's annotation gives the
 * HTTP verb and a root-relative path, and its parameters become query pairs, form fields, path
 * segments or, for getDownload, the whole URL. Retrofit builds the implementation that DataLayer
 * obtains from NetUtils.getApi. Its methods return cold RxJava Observables, so nothing is sent
 * until a caller subscribes, and each new subscription sends the request again. Responses are
 * converted into the model named in each return type, except getDownload, which streams back the
 * raw ResponseBody without buffering it, so the caller must read and close it.
 */
package com.elteto.common.util.net;

import com.elteto.model.AppActivityNetModel;
import com.elteto.model.AppContentResponseModel;
import com.elteto.model.AppVersionNetModel;
import com.elteto.model.ArticleCategoryModel;
import com.elteto.model.ArticleDetailNetModel;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.AuthorDetailNetModel;
import com.elteto.model.AuthorListNetModel;
import com.elteto.model.BannerNetModel;
import com.elteto.model.Comment2ListNetModel;
import com.elteto.model.CommentListNetModel;
import com.elteto.model.ConfigureNetModel;
import com.elteto.model.FlashNetModel;
import com.elteto.model.HomeSearchHotListNetModel;
import com.elteto.model.MakeArticleListNetModel;
import com.elteto.model.MessageListCommentNetModel;
import com.elteto.model.MessageListProjectNetModel;
import com.elteto.model.MessageListSystemNetModel;
import com.elteto.model.MessageNetModel;
import com.elteto.model.MyAttentionProjectNetModel;
import com.elteto.model.NewsListNetModel;
import com.elteto.model.OpinionHistoryListNetModel;
import com.elteto.model.OtherLoginNetModel;
import com.elteto.model.ProjectAttentionNetModel;
import com.elteto.model.ProjectBannerNetModel;
import com.elteto.model.ProjectCommentNetModel;
import com.elteto.model.ProjectConceptListNetModel;
import com.elteto.model.ProjectDetailCommentListNetModel;
import com.elteto.model.ProjectDetailCommentTopNetModel;
import com.elteto.model.ProjectDetailIntroductionNetModel;
import com.elteto.model.ProjectDetailSurveyNetModel;
import com.elteto.model.ProjectDetailTopNetModel;
import com.elteto.model.ProjectHotTagNetModel;
import com.elteto.model.ProjectListNetModel;
import com.elteto.model.PushConfigNetModel;
import com.elteto.model.QuatationAllIncreaseDistributionNetModel;
import com.elteto.model.QuatationCurrencyDetailChartNetModel;
import com.elteto.model.QuatationCurrencyDetailIntroductionNetModel;
import com.elteto.model.QuatationCurrencyDetailMarketNetModel;
import com.elteto.model.QuatationCurrencyDetailTopNetModel;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationCurrencyListNetModel2;
import com.elteto.model.QuatationCurrencyListNetModel3;
import com.elteto.model.QuatationCurrencyOwnerListNetModel;
import com.elteto.model.QuatationHeaderNetModel;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationNavNetModel;
import com.elteto.model.QuatationPairDetailNotifyNetModel;
import com.elteto.model.QuatationPairDetailStatisticsNetModel;
import com.elteto.model.QuatationPairDetailTradeAmountNetModel;
import com.elteto.model.QuatationPairDetailTradeOrderAmountNetModel;
import com.elteto.model.QuotesListNetModel;
import com.elteto.model.StairComment4ProjectNetModel;
import com.elteto.model.StairCommentNetModel;
import com.elteto.model.UserModel;
import com.elteto.model.VerifyAccountNetModel;
import com.elteto.model.base.BaseModel;
import com.elteto.view.quatation.kline.NetData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and ignores any path segments the base URL carries.
 */
public interface ClientAPI {
    /**
     * Each map entry becomes one query pair from the value's string form, so a map holding
     * pageNo=2 yields /news/list?pageNo=2; Retrofit rejects a null key or value in a QueryMap with
     * an IllegalArgumentException when the call is built.
     */
    @GET("/news/list")
    Observable<ArticleListNetModel> getArticleList(@QueryMap Map<String, Object> params);

    /**
     * The whole string is sent as a single newsIds value, so removing several items needs the ids
     * already joined by the caller in the form the server expects.
     */
    @DELETE("/user/extend/delete/collect")
    Observable<BaseModel> deleteFavList(@Query("newsIds") String newsIds);

    @GET("/user/extend/collection")
    Observable<ArticleListNetModel> getFavList(@QueryMap Map<String, Object> params);

    /**
     * FieldMap is only accepted together with FormUrlEncoded; the entries are form-encoded into
     * the POST body instead of the URL, and null keys or values are rejected as in a QueryMap.
     */
    @FormUrlEncoded
    @POST("/news/collectNews")
    Observable<BaseModel> postFav(@FieldMap Map<String, Object> params);

    @GET("/news/show/news/detail")
    Observable<ArticleDetailNetModel> getArticleDetail(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/news/comment")
    Observable<BaseModel> postComment(@FieldMap Map<String, Object> params);

    /**
     * getComments and getComments2 call the same endpoint and differ only in the result model, so
     * the response must fit whichever model the caller picks.
     */
    @GET("/news/list/stair/comment")
    Observable<CommentListNetModel> getComments(@QueryMap Map<String, Object> params);

    @GET("/news/list/stair/comment")
    Observable<Comment2ListNetModel> getComments2(@QueryMap Map<String, Object> params);

    /**
     * Shares /project/projectCommentList with getProjectDetailCommentList, which converts the same
     * kind of response into ProjectDetailCommentListNetModel instead.
     */
    @GET("/project/projectCommentList")
    Observable<Comment2ListNetModel> getComments4Project(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/news/commentRepl")
    Observable<BaseModel> postComment2(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/project/commentRepl")
    Observable<BaseModel> postComment4Project(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("/news/likeComment")
    Observable<BaseModel> postLikeComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/news/likeCommentRepl")
    Observable<BaseModel> postLikeCommentRepl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/project/likeProjectComment")
    Observable<BaseModel> postLikeProjectComment(@FieldMap Map<String, Object> params);

    /**
     * The news and project lookups use the same relative path under different roots and convert
     * into separate models, so project comments are fetched through getStairCommentById4Project.
     */
    @GET("/news/getStairCommentById")
    Observable<StairCommentNetModel> getStairCommentById(@QueryMap Map<String, Object> params);

    @GET("/project/getStairCommentById")
    Observable<StairComment4ProjectNetModel> getStairCommentById4Project(@QueryMap Map<String, Object> params);

    @GET("/excitation/list/controbition")
    Observable<MakeArticleListNetModel> getMakeArticleList();

    @GET("/user/extend/message")
    Observable<MessageNetModel> getMessage();

    @GET("/user/extend/list/comment")
    Observable<MessageListCommentNetModel> getMessageListComment(@QueryMap Map<String, Object> params);

    @GET("/user/extend/list/project/comment")
    Observable<MessageListProjectNetModel> getMessageListProject(@QueryMap Map<String, Object> params);

    @GET("/user/extend/message/sys")
    Observable<MessageListSystemNetModel> getMessageListSystem(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user/extend/message/sys/read")
    Observable<BaseModel> postMessageSystemRead(@FieldMap Map<String, Object> params);

    /**
     * With no FormUrlEncoded and no body parameter, Retrofit sends this POST with an empty body,
     * unlike postMessageSystemRead, which sends its map as form fields.
     */
    @POST("/user/extend/message/comment/read")
    Observable<BaseModel> postCommentRead();

    @POST("/user/extend/message/project/read")
    Observable<BaseModel> postProjectRead();

    @GET("/news/flash/list")
    Observable<NewsListNetModel> getNewsList(@QueryMap Map<String, Object> params);

    /**
     * A primitive int is always sent, so passing 0 still produces adposition=0 in the query.
     */
    @GET("/common/ad/list")
    Observable<BannerNetModel> getBanner(
            @Query("adposition")
                    int adposition);

    @GET("/news/banners")
    Observable<BannerNetModel> getArticleBanner();

    @GET("/project/banners")
    Observable<ProjectBannerNetModel> getProjectBanner();

    /**
     * The long is written as its decimal string, so an id of 42 becomes ?id=42.
     */
    @GET("/news/getFlashById")
    Observable<FlashNetModel> getFlashDetail(@Query("id") long id);

    @FormUrlEncoded
    @POST("/search/flash_news/update")
    Observable<BaseModel> postYesNo(@FieldMap Map<String, Object> params);

    /**
     * The three search methods share /search/list and differ only in the result model, so the
     * params map alone decides what the server returns and must ask for the kind the chosen model
     * can hold.
     */
    @GET("/search/list")
    Observable<ArticleListNetModel> getHomeSearchArticleList(@QueryMap Map<String, Object> params);

    @GET("/search/list")
    Observable<NewsListNetModel> getHomeSearchFlashList(@QueryMap Map<String, Object> params);

    @GET("/search/list")
    Observable<AuthorListNetModel> getHomeSearchAuthorList(@QueryMap Map<String, Object> params);

    @GET("/search/hot_word")
    Observable<HomeSearchHotListNetModel> getHomeSearchHotList(@QueryMap Map<String, Object> params);

    @GET("/news/category")
    Observable<ArticleCategoryModel> getArticleCategory();


    @GET("/project/list/project/concept")
    Observable<ProjectConceptListNetModel> getProjectConceptList(@QueryMap Map<String, Object> params);


    @GET("/project/list")
    Observable<ProjectListNetModel> getProjectList(@QueryMap Map<String, Object> params);

    @GET("/project/projectHotImpressionByProjectId")
    Observable<ProjectHotTagNetModel> getProjectHotTag(@Query("id") long id);

    /**
     * Unlike the other comment posts, this returns ProjectCommentNetModel instead of the shared
     * BaseModel, so callers get a project-specific result.
     */
    @FormUrlEncoded
    @POST("/project/stair/comment")
    Observable<ProjectCommentNetModel> postProjectComment(@FieldMap Map<String, Object> params);

    @GET("/project/show/projectQuo")
    Observable<ProjectDetailTopNetModel> getProjectDetailTop(@QueryMap Map<String, Object> params);

    @GET("/project/projectSurvey")
    Observable<ProjectDetailSurveyNetModel> getProjectDetailSurvey(@QueryMap Map<String, Object> params);

    @GET("/project/projectNews")
    Observable<ArticleListNetModel> getProjectArticleList(@QueryMap Map<String, Object> params);

    @GET("/project/commentDetails")
    Observable<ProjectDetailCommentTopNetModel> getProjectDetailCommentTop(@QueryMap Map<String, Object> params);

    @GET("/project/projectCommentList")
    Observable<ProjectDetailCommentListNetModel> getProjectDetailCommentList(@QueryMap Map<String, Object> params);

    @GET("/project/show/projectDetails")
    Observable<ProjectDetailIntroductionNetModel> getProjectDetailIntroduction(@QueryMap Map<String, Object> params);

    @GET("/project/foucusProjectList")
    Observable<MyAttentionProjectNetModel> getAttentionProjectList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/project/focusProject")
    Observable<BaseModel> postProjectMutual(@FieldMap Map<String, Object> params);

    @GET("/project/projectAttentionList")
    Observable<ProjectAttentionNetModel> getProjectAttentionList(@QueryMap Map<String, Object> params);

    /**
     * The four author lists all convert into AuthorListNetModel, so their responses must share
     * that one shape.
     */
    @GET("/author/recommendAuthor")
    Observable<AuthorListNetModel> getAuthorRecommend(@QueryMap Map<String, Object> params);

    @GET("/author/authors")
    Observable<AuthorListNetModel> getAuthorAll(@QueryMap Map<String, Object> params);

    @GET("/author/follow/author")
    Observable<AuthorListNetModel> getAttentionList(@QueryMap Map<String, Object> params);

    @GET("/author/follow/list/fans")
    Observable<AuthorListNetModel> getFansList(@QueryMap Map<String, Object> params);

    @GET("/author/authorInfo")
    Observable<AuthorDetailNetModel> getAuthorDetail(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user/extend/follow/fans")
    Observable<BaseModel> postMutual(@FieldMap Map<String, Object> params);

    /**
     * The type value replaces {type} after URL-encoding, so a slash inside it is escaped rather
     * than adding a segment; a type v with id 5 and pageNo 1 gives /author/v?id=5&pageNo=1.
     */
    @GET("/author/{type}")
    Observable<ArticleListNetModel> getAuthorArticleList(
            @Path(value = "type")
                    String type,
            @Query("id")
                    long id, @Query("pageNo")
                    int pageNo);

    @GET("/market/increaseDistribution")
    Observable<QuatationAllIncreaseDistributionNetModel> getIncreaseDistribution(@QueryMap Map<String, Object> params);

    /**
     * The /v2 suffix is part of the literal route, like the other /v2 paths here, and must match
     * the server route exactly.
     */
    @GET("/market/entireNetworkIndex/v2")
    Observable<QuatationCurrencyDetailTopNetModel> getQuatationCurrencyDetailTop(@QueryMap Map<String, Object> params);


    @GET("/market/list/bazaarTendency")
    Observable<QuatationCurrencyDetailChartNetModel> getQuatationCurrencyDetailChart(@QueryMap Map<String, Object> params);

    @GET("/market/list/currencyIntro")
    Observable<QuatationCurrencyDetailIntroductionNetModel> getQuatationCurrencyDetailIntroduction(@QueryMap Map<String, Object> params);

    @GET("/market/marketList")
    Observable<QuatationCurrencyDetailMarketNetModel> getQuatationCurrencyDetailMarket(@QueryMap Map<String, Object> params);

    @GET("/market/list/tradeAmount")
    Observable<QuatationPairDetailTradeAmountNetModel> getQuatationPairDetailTradeAmount(@QueryMap Map<String,Object> params);

    @GET("/market/list/tradeOrderAmount")
    Observable<QuatationPairDetailTradeOrderAmountNetModel> getQuatationPairDetailTradeOrderAmount(@QueryMap Map<String,Object> params);
    /**
     * Like the neighbouring pair-detail calls, all selection comes from the params map; no fixed
     * query value is added here.
     */
    @GET("/market/marketQuotationSymbolDetail/v2")
    Observable<QuatationPairDetailStatisticsNetModel> getQuatationPairDetailStatistics(@QueryMap Map<String,Object> params);

    @GET("/market/getAnnouncement")
    Observable<QuatationPairDetailNotifyNetModel> getQuatationPairDetailNotify(@QueryMap Map<String,Object> params);

    /**
     * Several market list calls convert into the same QuatationListNetModel while hitting
     * different routes, so the route chosen decides which list is returned.
     */
    @GET("/market/exVolumeList")
    Observable<QuatationListNetModel> getQuatationExVolumeList(@QueryMap Map<String, Object> params);
    /**
     * 币值
     */
    @GET("/market/list/eequo")
    Observable<QuatationListNetModel> getQuatationMarketValueist(@QueryMap Map<String, Object> params);

    @GET("/market/turnoverRate")
    Observable<QuatationListNetModel> getQuatationChangeList(@QueryMap Map<String, Object> params);

    /**
     * This variant reads from the /market root, while getQuatationInDropList uses the same
     * relative path under /quotation; both return the same model.
     */
    @GET("/market/list/changeRatio")
    Observable<QuatationListNetModel> getQuatationInDropList4Limit(@QueryMap Map<String, Object> params);
    @GET("/quotation/list/changeRatio")
    Observable<QuatationListNetModel> getQuatationInDropList(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters, so each call asks for the same header data.
     */
    @GET("/quotation/show/eequoCount")
    Observable<QuatationHeaderNetModel> getQuatationMVHeader();

    @GET("/quotation/list/eequo")
    Observable<QuatationListNetModel> getQuatationMVList(@QueryMap Map<String, Object> params);


    @GET("/common/config")
    Observable<ConfigureNetModel> getConfigure();

    @GET("/market/list/marketBanner")
    Observable<QuatationNavNetModel> getQuatationNavList();

    @GET("/market/list/currencyOptional/v2")
    Observable<QuatationCurrencyOwnerListNetModel> getQuotationOwnerList();

    /**
     * Unlike getQuotationOwnerList, this sends a params map, yet converts into the same owner-list
     * model.
     */
    @GET("/market/list/optionalMarketWithDefaultMarket")
    Observable<QuatationCurrencyOwnerListNetModel> getQuotationOwnerList2(@QueryMap Map<String, Object> params);

    @GET("/market/list/hotCurrency/v2")
    Observable<QuatationCurrencyOwnerListNetModel> quotationHotCurrency();
    /**
     * The type value is placed in the path and selects the operation on the route, while the pair
     * id travels as a form field, which is why FormUrlEncoded is required; editQuotationOwnerList
     * sends the same field to the fixed save route.
     */
    @FormUrlEncoded
    @POST("/market/{type}/currencyOptional/v2")
    Observable<BaseModel> toggleQuotationOwnerList(@Path("type") String type, @Field("exchangePairId") String id);
    /**
     * Both ints are always sent; pageSize 20 and pageNo 1 give
     * /market/list/currency?pageSize=20&pageNo=1.
     */
    @GET("/market/list/currency")
    Observable<QuatationCurrencyListNetModel3> getCurrencyList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);
    @GET("/market/list/marketQuotation/v2")
    Observable<QuatationCurrencyListNetModel> getQuatationCurrencyList(@QueryMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("/market/save/currencyOptional/v2")
    Observable<BaseModel> editQuotationOwnerList(@Field("exchangePairId") String id);

    /**
     * ts is a boxed Long, and Retrofit leaves a null Query value out of the URL, while the three
     * primitives are always sent; exchangeId 1, exchangePairId 7, queryRange 3 and ts null give
     * /market/kline?exchangeId=1&exchangePairId=7&queryRange=3.
     */
    @GET("/market/kline")
    Observable<NetData> getKLineData(@Query("exchangeId")long exchangeId,
                                     @Query("exchangePairId")long exchangePairId,
                                     @Query("queryRange") int queryRange,
                                     @Query("ts") Long ts);

    @GET("/index/news")
    Observable<ArticleListNetModel> getNewInformation();

    @GET("/market/list/marketHotKeyWord")
    Observable<HomeSearchHotListNetModel> getQuotationSearchHotList();

    @GET("/market/search/currencyExchange/v2")
    Observable<QuatationCurrencyListNetModel2> searchCurrency(@QueryMap Map<String, Object> params);

    @GET("/index/quotes")
    Observable<QuotesListNetModel> getNewQuotes();

    /**
     * The order of POST and FormUrlEncoded makes no difference to Retrofit.
     */
    @POST("/login/register")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postRegister(@FieldMap Map<String, Object> params);
    /**
     * Retrofit skips a Field whose value is null, so a null token sends an empty form body rather
     * than failing.
     */
    @FormUrlEncoded
    @POST("/common/registered/device_token")
    Observable<BaseModel> postRegisterDeviceToken(@Field("deviceToken") String deviceToken);

    /**
     * The same device token is sent as a query parameter here, whereas the other token calls post
     * it as a form field.
     */
    @GET("/common/query/notification_config")
    Observable<PushConfigNetModel> getPushConfig(@Query("deviceToken") String deviceToken);

    /**
     * The int parameter named id is sent as newsMessageEnable, and flashMessageEnable keeps its
     * own name; both go into the form body as decimal strings.
     */
    @POST("/common/notification/config")
    @FormUrlEncoded
    Observable<BaseModel> postSetPushConfig(@Field("deviceToken") String deviceToken, @Field("newsMessageEnable") int id, @Field("flashMessageEnable") int flashMessageEnable);

    @GET("/opinion/opinionList")
    Observable<OpinionHistoryListNetModel> getOpinionHistoryList(@QueryMap Map<String, Object> params);

    /**
     * The id is put in the query because this DELETE has no body parameter.
     */
    @DELETE("/opinion/deleteOpinion")
    Observable<BaseModel> deleteOpinion(@Query("id") int id);

    @POST("/opinion/opinion")
    @FormUrlEncoded
    Observable<BaseModel> postOpinionCreate(@FieldMap Map<String, Object> params);

    @GET("/common/app/version")
    Observable<AppVersionNetModel> getAppVersion(@QueryMap Map<String, Object> params);

    @GET("/app_activity/activityControl")
    Observable<AppActivityNetModel> getAppActivity();
    /**
     * 用户信息
     */
    @GET("/user/base/userInfo")
    Observable<UserModel> getUserInfo();
    /**
     * Logout is a plain GET with no parameters, so it sends neither query values nor a body.
     */
    @GET("/user/base/logout")
    Observable<BaseModel> getLogout();
    @FormUrlEncoded
    @POST("/user/base/basicInfo")
    Observable<BaseModel> postBasicInfo(@FieldMap Map<String, Object> params);

    @GET("/user/extend/news")
    Observable<ArticleListNetModel> getMyArticleList(@QueryMap Map<String, Object> params);

    @POST("/login/phoneCode")
    @FormUrlEncoded
    Observable<BaseModel> postPhoneCode(@FieldMap Map<String, Object> params);

    /**
     * Login, register, the verify-code calls, password reset and the third-party bind and unbind
     * calls all return AppContentResponseModel, while the code-sending calls return only
     * BaseModel.
     */
    @POST("/login/login")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postLogin(@FieldMap Map<String, Object> params);

    /**
     * Third-party login converts into its own OtherLoginNetModel instead of the
     * AppContentResponseModel used by the password login.
     */
    @POST("/login/third_party")
    @FormUrlEncoded
    Observable<OtherLoginNetModel> postOtherLogin(@FieldMap Map<String, Object> params);

    @POST("/login/verifyPhoneCode")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postVerifyPhoneCode(@FieldMap Map<String, Object> params);

    @POST("/login/sendEmailCode")
    @FormUrlEncoded
    Observable<BaseModel> postSendMailCode(@FieldMap Map<String, Object> params);

    @POST("/login/sendPhoneCode")
    @FormUrlEncoded
    Observable<BaseModel> postSendPhoneCode(@FieldMap Map<String, Object> params);

    @POST("/login/verifyAccount")
    @FormUrlEncoded
    Observable<VerifyAccountNetModel> postVerifyAccount(@FieldMap Map<String, Object> params);

    @POST("/login/verifyMailCode")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postVerifyMailCode(@FieldMap Map<String, Object> params);

    @POST("/login/setPassword")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postResetPassword(@FieldMap Map<String, Object> params);

    @POST("/user/base/phone")
    @FormUrlEncoded
    Observable<BaseModel> postBindingPhone(@FieldMap Map<String, Object> params);

    @POST("/user/base/bind/third_party_info")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postOtherBind(@FieldMap Map<String, Object> params);

    @POST("/user/base/unbind/third_party_info")
    @FormUrlEncoded
    Observable<AppContentResponseModel> postOtherUnBind(@FieldMap Map<String, Object> params);

    /**
     * 下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> getDownload(@Url String fileUrl);
}
