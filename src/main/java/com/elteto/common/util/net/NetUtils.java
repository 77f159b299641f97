/*
 * Builds one shared Retrofit service on a configured OkHttp client, then exposes static wrappers.
 * Each wrapper starts one backend call and passes the parsed result to an observer the caller
 * supplies. A static block sets up the client: a 50 MiB disk cache, interceptors that rewrite
 * cache headers, set request headers and check response status, body logging, 15-second timeouts,
 * and a socket factory whose trust store holds only the certificates read from an app asset.
 * Almost every wrapper follows the same path: call the matching ClientAPI method, compose
 * getTransformer so the work runs on the io scheduler and results arrive on the Android main
 * thread, then subscribe the observer. A few wrappers first pick an endpoint or extract arguments
 * from their inputs. A separate factory builds an unrelated client with a 2-second ping interval.
 */
package com.elteto.common.util.net;

import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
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
import com.elteto.view.main.App;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every member is static and there is no per-instance state. The static block runs once, on first
 * access to any method or to TAG. The first wrapper call therefore also pays for building the
 * client and reading the certificate asset.
 */
public class NetUtils {
	public static final String TAG = NetUtils.class.getSimpleName();

	/**
	 * The single Retrofit proxy that every wrapper calls through, assigned once in the static
	 * block. If that block throws, the class fails to initialize and no wrapper can be used
	 * afterwards.
	 */
	private static final ClientAPI chainforApiService;

	static {
		LogUtil.d(TAG, "NetUtils初始化");
		// BODY level logs the headers and full bodies of each request and response, written
		// through LogUtil.MyOkHttpLog rather than the interceptor's default logger.
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new LogUtil.MyOkHttpLog());
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// Responses are stored in a "netcache" directory under Contants.baseFileName. OkHttp keeps
		// only responses it considers cacheable, and only for GET requests, which is why the
		// network interceptor below rewrites Cache-Control.
		File cacheFile = new File(Contants.baseFileName + "/", "netcache");
		// 1024 * 1024 * 50 = 52,428,800 bytes. Once the cache passes that size, OkHttp evicts the
		// least recently used entries.
		Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
		// Application interceptors run in the order added: the offline rewrite, the header
		// interceptor, the status interceptor, then the logger. The cache is consulted after them,
		// and the network interceptor runs after the cache, only on real network traffic.
		// Responses travel back in reverse, so the logger sees each response before the status and
		// header interceptors do. Moving the logger earlier would log requests before the
		// interceptors ahead of it have changed them. The socket factory is whatever
		// setCertificates(getIs()) returns, which is null if the asset or certificate step failed.
		OkHttpClient httpClient = new OkHttpClient.Builder().cache(cache).addNetworkInterceptor(getNetworkInterceptor()).addInterceptor(getOfflineInterceptor()).addInterceptor(new HttpRequestHeaderInterceptor()).addInterceptor(new HttpResponseStatusInterceptor()).addInterceptor(httpLoggingInterceptor).connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).sslSocketFactory(setCertificates(getIs())).build();

		// Retrofit resolves every relative path in ClientAPI against Contants.BASE_URI and parses
		// bodies with Gson. The RxJava 2 adapter lets interface methods return Observables, which
		// the wrappers compose and subscribe to.
		Retrofit mRetrofit = new Retrofit.Builder()
				.baseUrl(Contants.BASE_URI)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(httpClient)
				.build();

		// Creates the dynamic proxy for ClientAPI. Calling one of its methods only builds a cold
		// Observable; nothing is sent until something subscribes.
		chainforApiService = mRetrofit.create(ClientAPI.class);
	}

	// https配置
	public static SSLSocketFactory setCertificates(InputStream... certificates) {
		// Stays null unless every step below completes, so any failure reaches the caller as a
		// null return.
		SSLSocketFactory sSLSocketFactory = null;
		try {
			// The streams must contain X.509 certificates. Input in another format makes
			// generateCertificate throw, and the outer catch handles it.
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null) initialises an empty in-memory key store. Without this call,
			// setCertificateEntry throws because the store is uninitialised.
			keyStore.load(null);
			int index = 0;
			for (InputStream certificate : certificates) {
				// Aliases are the stream positions as strings ("0", "1", and so on), so each
				// stream gets its own entry. Two streams holding the same certificate still
				// produce two aliases.
				String certificateAlias = Integer.toString(index++);
				keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

				// Each stream is closed right after it is parsed, so the caller hands ownership of
				// the streams to this method. A failure to close is ignored because the
				// certificate has already been read.
				try {
					if (certificate != null)
						certificate.close();
				} catch (IOException e) {
				}
			}
			// Requests a generic "TLS" context and leaves the exact protocol versions to the
			// platform.
			SSLContext sSLContext = SSLContext.getInstance("TLS");
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The trust manager factory is initialised from the key store built above. Server
			// chains are therefore checked against only the certificates passed in, not against
			// the system's default set.
			trustManagerFactory.init(keyStore);
			// A null first argument supplies no key managers, so this client presents no
			// certificate of its own during the handshake.
			sSLContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
			sSLSocketFactory = sSLContext.getSocketFactory();
		} catch (Exception e) {
			// Prints any failure in the block and swallows it; the method then returns the
			// still-null factory.
			ThrowableExtension.printStackTrace(e);
		}
		return sSLSocketFactory;
	}

	/**
	 * Gives callers the shared proxy for endpoints that have no wrapper. Observables taken this
	 * way are not run through getTransformer, so the caller must choose schedulers before
	 * subscribing.
	 */
	public static ClientAPI getApi() {
		return chainforApiService;
	}

	/**
	 * Opens the certificate asset through App.getInstance(), so the App instance must already
	 * exist when the static block runs. On IOException the trace is printed and null is returned.
	 * The stream is left open for setCertificates to close.
	 */
	public static InputStream getIs() {
		InputStream is = null;
		try {
			is = App.getInstance().getAssets().open("chainfor.cer");
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return is;
	}

	/**
	 * This interceptor is registered as a network interceptor. It therefore sees only responses
	 * that actually came from the server, and it sees them before the cache decides whether to
	 * store them.
	 */
	static Interceptor getNetworkInterceptor() {
		Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Response originalResponse = chain.proceed(chain.request());
				String cacheControl = originalResponse.header("Cache-Control");

				// Only 200 responses are rewritten, and only when Cache-Control is absent or
				// contains no-store, no-cache, must-revalidate or max-age=0. For example,
				// "private, max-age=60" or a 404 passes through unchanged, while "no-cache" on a
				// 200 is replaced.
				if (originalResponse.code() == 200 && (cacheControl == null
						|| cacheControl.contains("no-store")
						|| cacheControl.contains("no-cache")
						|| cacheControl.contains("must-revalidate")
						|| cacheControl.contains("max-age=0"))) {
					originalResponse = originalResponse.newBuilder()
							.removeHeader("Pragma")
							.header("Cache-Control", "public, max-age=" + 2)
							.build();
				}
				// Responses that already allow caching, and all non-200 responses, are returned
				// exactly as received.
				return originalResponse;
			}
		};

		return mRewriteCacheControlInterceptor;
	}

	/**
	 * This one is an application interceptor, so its rewritten request headers reach the cache
	 * layer, which can answer from disk without opening a connection.
	 */
	static Interceptor getOfflineInterceptor() {
		Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				// Falls back to the cache when ChainforUtils.ifConnectNet reports no connection
				// for the App context, or when the global Contants.LOAD_CACHE flag is set. Both
				// are checked on every request, so changing the flag affects the very next call.
				if (!ChainforUtils.ifConnectNet(App.getInstance())
						|| Contants.LOAD_CACHE) {
					// only-if-cached forbids any network fetch. max-stale of 60 * 60 * 24 * 365 =
					// 31,536,000 seconds accepts entries up to a year past expiry. When no usable
					// entry exists, OkHttp answers with a 504 instead of going online. This
					// includes every non-GET call, because those are never cached.
					request = request.newBuilder()
							.removeHeader("Pragma")
							.header("Cache-Control",
									"public, only-if-cached, max-stale="
											+ 60 * 60 * 24 * 365).build();
				}
				// When there is a connection and the flag is clear, the request passes through
				// untouched.
				return chain.proceed(request);
			}
		};

		return mRewriteCacheControlInterceptor;
	}

	/**
	 * 统一线程处理
	 */
	public static <T> ObservableTransformer<T, T> getTransformer() {
		// A new transformer is created on each call, and T is inferred from the wrapper's
		// Observable, so one method serves every response model.
		return new ObservableTransformer<T, T>() {
			@Override
			public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
				// subscribeOn(io) runs the HTTP call and the Gson parsing off the calling thread.
				// observeOn(main) delivers onNext, onError and onComplete on the Android main
				// thread. Because wrappers subscribe at once, each request starts as soon as its
				// wrapper is called.
				return upstream.subscribeOn(Schedulers.io()).observeOn(
						AndroidSchedulers.mainThread());
			}
		};
	}

	/**
	 * Calls the proxy, composes getTransformer and subscribes mObserver, the pattern almost every
	 * wrapper below repeats. It returns nothing, so results and errors reach the caller only
	 * through mObserver.
	 */
	public static void getConfigure(MyObserver<ConfigureNetModel> mObserver) {
		chainforApiService.getConfigure().compose(getTransformer()).subscribe(mObserver);
	}

	/**
	 * position is passed straight through as the single argument of ClientAPI.getBanner; no range
	 * is checked here.
	 */
	public static void getBanner(int position,MyObserver<BannerNetModel> mObserver) {
		chainforApiService.getBanner(position).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getArticleBanner(MyObserver<BannerNetModel> mObserver) {
		chainforApiService.getArticleBanner().compose(getTransformer()).subscribe(mObserver);
	}

	public static void getArticleCategory(MyObserver<ArticleCategoryModel> mObserver) {
		chainforApiService.getArticleCategory().compose(getTransformer()).subscribe(mObserver);
	}

	/**
	 * Takes no parameters, so the request carries only what ClientAPI declares and what the
	 * interceptors add.
	 */
	public static void getNewInformation(MyObserver<ArticleListNetModel> mObserver) {
		chainforApiService.getNewInformation().compose(getTransformer()).subscribe(mObserver);
	}

	/**
	 * The options map is handed to ClientAPI unchanged. Key names and value types must match what
	 * that interface declares for the request, and every other map-taking wrapper works the same
	 * way.
	 */
	public static void getArticleDetail(Map<String, Object> options,MyObserver<ArticleDetailNetModel> mObserver) {
		chainforApiService.getArticleDetail(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getAppVersion(Map<String, Object> options,MyObserver<AppVersionNetModel> mObserver) {
		chainforApiService.getAppVersion(options).compose(getTransformer()).subscribe(mObserver);
	}

	/**
	 * A write call like the other post wrappers. Under the offline interceptor's only-if-cached
	 * rule it cannot be answered from cache and ends in onError or a 504 result.
	 */
	public static void postMutual(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postMutual(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postProjectMutual(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postProjectMutual(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postLikeComment(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postLikeComment(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postLikeCommentRepl(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postLikeCommentRepl(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getComments(Map<String, Object> options,MyObserver<CommentListNetModel> mObserver) {
		chainforApiService.getComments(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getComments2(Map<String, Object> options,MyObserver<Comment2ListNetModel> mObserver) {
		chainforApiService.getComments2(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getComments4Project(Map<String, Object> options,MyObserver<Comment2ListNetModel> mObserver) {
		chainforApiService.getComments4Project(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getStairCommentById(Map<String, Object> options,MyObserver<StairCommentNetModel> mObserver) {
		chainforApiService.getStairCommentById(options).compose(getTransformer()).subscribe(mObserver);
	}

    public static void getStairCommentById4Project(Map<String, Object> options,MyObserver<StairComment4ProjectNetModel> mObserver) {
		chainforApiService.getStairCommentById4Project(options).compose(getTransformer()).subscribe(mObserver);
	}

    public static void getAuthorDetail(Map<String, Object> options,MyObserver<AuthorDetailNetModel> mObserver) {
		chainforApiService.getAuthorDetail(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getNewQuotes(MyObserver<QuotesListNetModel> mObserver) {
		chainforApiService.getNewQuotes().compose(getTransformer()).subscribe(mObserver);
	}

	public static void postFav(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postFav(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getArticleList(Map<String, Object> options,MyObserver<ArticleListNetModel> mObserver) {
		chainforApiService.getArticleList(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getAuthorDetailTypeList(  int type,Map<String, Object> options,MyObserver<ArticleListNetModel> mObserver) {
	}

	public static void getAuthorAll(Map<String, Object> options,MyObserver<AuthorListNetModel> mObserver) {
		chainforApiService.getAuthorAll(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getAuthorRecommend(Map<String, Object> options,MyObserver<AuthorListNetModel> mObserver) {
		chainforApiService.getAuthorRecommend(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postComment(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postComment(options).compose(getTransformer()).subscribe(mObserver);
	}

    public static void postComment2(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postComment2(options).compose(getTransformer()).subscribe(mObserver);
	}

    public static void postComment4Project(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postComment4Project(options).compose(getTransformer()).subscribe(mObserver);
	}

    public static void postLogin(Map<String, Object> options,MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postLogin(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postOtherLogin(Map<String, Object> options,MyObserver<OtherLoginNetModel> mObserver) {
		chainforApiService.postOtherLogin(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postOtherBind(Map<String, Object> options,MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postOtherBind(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postOtherUnBind(Map<String, Object> options,MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postOtherUnBind(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postRegisterDeviceToken(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		// Only the "deviceToken" entry of options is used, and any other entries are ignored. A
		// missing key passes null as the token. A non-String value throws ClassCastException on
		// the calling thread before any request exists.
		chainforApiService.postRegisterDeviceToken((String) options.get("deviceToken")).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postSetPushConfig(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		// The two enable flags are cast straight to int, which unboxes an Integer. A missing key
		// throws NullPointerException, and another boxed type such as Long throws
		// ClassCastException. Both happen on the calling thread before anything is subscribed.
		chainforApiService.postSetPushConfig((String) options.get("deviceToken"), (int) options.get("newsMessageEnable"), (int) options.get("flashMessageEnable")).compose(getTransformer()).subscribe(mObserver);
	}

	public static void getPushConfig(Map<String, Object> options, MyObserver<PushConfigNetModel> mObserver) {
		// Like postRegisterDeviceToken, reads only the "deviceToken" entry from options.
		chainforApiService.getPushConfig((String) options.get("deviceToken")).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postRegister(Map<String, Object> options,MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postRegister(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postBasicInfo(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postBasicInfo(options).compose(getTransformer()).subscribe(mObserver);
	}

	/**
	 * Takes no options, so the request sends only what ClientAPI and the interceptors put on it.
	 */
	public static void getUserInfo(MyObserver<UserModel> mObserver) {
		chainforApiService.getUserInfo().compose(getTransformer()).subscribe(mObserver);
	}

	public static void postVerifyMailCode(Map<String, Object> options, MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postVerifyMailCode(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postSendMailCode(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postSendMailCode(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postSendPhoneCode(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postSendPhoneCode(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postVerifyPhoneCode(Map<String, Object> options, MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postVerifyPhoneCode(options).compose(getTransformer()).subscribe(mObserver);
	}

	public static void postResetPassword(Map<String, Object> options, MyObserver<AppContentResponseModel> mObserver) {
		chainforApiService.postResetPassword(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 验证 ChainFor 账户帐号是否已存在
	public static void postVerifyAccount(Map<String, Object> options, MyObserver<VerifyAccountNetModel> mObserver) {
		chainforApiService.postVerifyAccount(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 退出登录
	public static void getLogout(MyObserver<BaseModel> mObserver) {
		chainforApiService.getLogout().compose(getTransformer()).subscribe(mObserver);
	}

	// 获取快讯
	public static void getNewsList(Map<String, Object> options, MyObserver<NewsListNetModel> mObserver) {
		chainforApiService.getNewsList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 1涨 ,2跌
	public static void postYesNo(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postYesNo(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 获取收藏文章列表
	public static void getFavList(Map<String, Object> options, MyObserver<ArticleListNetModel> mObserver) {
		chainforApiService.getFavList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 删除收藏文章
	public static void deleteFavList(String newsIds,MyObserver<BaseModel> mObserver) {
		// The ids arrive as one pre-built string rather than a list, so callers deleting several
		// favourites must join them into the single value the endpoint reads.
		chainforApiService.deleteFavList(newsIds).compose(getTransformer()).subscribe(mObserver);
	}

	// 获取关注列表
	public static void getAttentionList(Map<String, Object> options, MyObserver<AuthorListNetModel> mObserver) {
		chainforApiService.getAttentionList(options).compose(getTransformer()).subscribe(mObserver);
	}

	//获取关注项目列表
	public static void getAttentionProjectList(Map<String, Object> options, MyObserver<MyAttentionProjectNetModel> mObserver) {
		chainforApiService.getAttentionProjectList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 获取我的文章列表
	public static void getMyArticleList(Map<String, Object> options, MyObserver<ArticleListNetModel> mObserver) {
		chainforApiService.getMyArticleList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// Message 消息列表
	public static void getMessage(MyObserver<MessageNetModel> mObserver) {
		chainforApiService.getMessage().compose(getTransformer()).subscribe(mObserver);
	}

	// Message 系统消息
	public static void getMessageListSystem(Map<String, Object> options,MyObserver<MessageListSystemNetModel> mObserver) {
		chainforApiService.getMessageListSystem(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 系统消息已读
	public static void postMessageSystemRead(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postMessageSystemRead(options).compose(getTransformer()).subscribe(mObserver);
	}

	// Message 评论消息
	public static void getMessageListComment(
			Map<String, Object> options,MyObserver<MessageListCommentNetModel> mObserver) {
		chainforApiService.getMessageListComment(options).compose(
				getTransformer()).subscribe(mObserver);
	}

    // Message 项目评论消息
    public static void getMessageListProject(
            Map<String, Object> options,MyObserver<MessageListProjectNetModel> mObserver) {
        chainforApiService.getMessageListProject(options).compose(
                getTransformer()).subscribe(mObserver);
    }


	// 评论消息已读
	public static void postCommentRead(MyObserver<BaseModel> mObserver) {
		chainforApiService.postCommentRead().compose(getTransformer()).subscribe(mObserver);
	}

    // 项目评论消息已读
    public static void postProjectRead(MyObserver<BaseModel> mObserver) {
        chainforApiService.postProjectRead().compose(getTransformer()).subscribe(mObserver);
    }


	// 活动及编辑精选文章
	public static void getMakeArticleList(MyObserver<MakeArticleListNetModel> mObserver) {
		chainforApiService.getMakeArticleList().compose(getTransformer()).subscribe(mObserver);
	}

	// 搜索热点列表
	public static void getHomeSearchHotList(Map<String, Object> options,
			MyObserver<HomeSearchHotListNetModel> mObserver) {
		chainforApiService.getHomeSearchHotList(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 首页搜索文章列表
	public static void getHomeSearchArticleList(
			Map<String, Object> options, MyObserver<ArticleListNetModel> mObserver) {
		chainforApiService.getHomeSearchArticleList(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 首页搜索作者列表
	public static void getHomeSearchAuthorList(
			Map<String, Object> options,MyObserver<AuthorListNetModel> mObserver) {
		chainforApiService.getHomeSearchAuthorList(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 首页搜索快讯列表
	public static void getHomeSearchFlashList(
			Map<String, Object> options, MyObserver<NewsListNetModel> mObserver) {
		chainforApiService.getHomeSearchFlashList(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 创建舆情
	public static void postOpinionCreate(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postOpinionCreate(options).compose(getTransformer()).subscribe(mObserver);
	}

	//  获取舆情分析历史列表
	public static void getOpinionHistoryList(
			Map<String, Object> options, MyObserver<OpinionHistoryListNetModel> mObserver) {
		chainforApiService.getOpinionHistoryList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 删除舆情分析
	public static void deleteOpinion(int id, MyObserver<BaseModel> mObserver) {
		// The id is passed as a plain int rather than through an options map.
		chainforApiService.deleteOpinion(id).compose(getTransformer()).subscribe(mObserver);
	}

	// 获取粉丝列表
	public static void getFansList(Map<String, Object> options,MyObserver<AuthorListNetModel> mObserver) {
		chainforApiService.getFansList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// -------------------------------------行情---------------------------------------------

	// 行情模块头信息
	public static void getQuatationMVHeader(MyObserver<QuatationHeaderNetModel> mObserver) {
		chainforApiService.getQuatationMVHeader().compose(getTransformer()).subscribe(mObserver);
	}

	// 行情模块列表
	public static void getQuatationNavList(MyObserver<QuatationNavNetModel> mObserver) {
		chainforApiService.getQuatationNavList().compose(getTransformer()).subscribe(mObserver);
	}

	// 行情币安列表页盘口接口
	public static void getQuatationCurrencyList(Map<String, Object> options,MyObserver<QuatationCurrencyListNetModel> mObserver) {
		chainforApiService.getQuatationCurrencyList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情-1.简介
	public static void getQuatationCurrencyDetailIntroduction(
			Map<String, Object> options,MyObserver<QuatationCurrencyDetailIntroductionNetModel> mObserver) {
		chainforApiService.getQuatationCurrencyDetailIntroduction(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情-2.交易所市场
	public static void getQuatationCurrencyDetailMarket(
			Map<String, Object> options,MyObserver<QuatationCurrencyDetailMarketNetModel> mObserver) {
		chainforApiService.getQuatationCurrencyDetailMarket(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情 币币-1.交易对交易量
	public static void getQuatationPairDetailTradeAmount(
			Map<String, Object> options, MyObserver<QuatationPairDetailTradeAmountNetModel> mObserver) {
		chainforApiService.getQuatationPairDetailTradeAmount(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 行情详情 币币-2.行情消息
	public static void getQuatationPairDetailNotify(
			Map<String, Object> options, MyObserver<QuatationPairDetailNotifyNetModel> mObserver) {
		chainforApiService.getQuatationPairDetailNotify(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 行情详情 币币-3.K线数据
	public static void getQuatationPairDetailTradeOrderAmount(
			Map<String, Object> options,
			MyObserver<QuatationPairDetailTradeOrderAmountNetModel> mObserver) {
		chainforApiService.getQuatationPairDetailTradeOrderAmount(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情 币币-4.成交订单 hot接口
	public static void getQuatationPairDetailStatistics(
			Map<String, Object> options,MyObserver<QuatationPairDetailStatisticsNetModel> mObserver) {
		chainforApiService.getQuatationPairDetailStatistics(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 行情详情 币币-5.成交信息
	public static void getQuatationCurrencyDetailTop(
			Map<String, Object> options, MyObserver<QuatationCurrencyDetailTopNetModel> mObserver) {
		chainforApiService.getQuatationCurrencyDetailTop(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 行情详情-6.交易所市场图表接口
	public static void getQuatationCurrencyDetailChart(
			Map<String, Object> options, MyObserver<QuatationCurrencyDetailChartNetModel> mObserver) {
		chainforApiService.getQuatationCurrencyDetailChart(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 行情详情 期货、币币
	public static void getQuatationMVList(Map<String, Object> options, MyObserver<QuatationListNetModel> mObserver) {
		chainforApiService.getQuatationMVList(options).compose(
				getTransformer()).subscribe(mObserver);
	}

	// 创建、修改、删除自选
	public static void toggleQuatationOwnerList(String exchangePairId,boolean isDel,
			MyObserver<BaseModel> mObserver) {
		if (isDel) {
			// isDel true sends the action "del" and false sends "add", each with exchangePairId.
			// Both branches share the same transform and observer, so only the action string
			// differs.
			chainforApiService.toggleQuotationOwnerList("del", exchangePairId).compose(getTransformer()).subscribe(mObserver);
		} else {
			chainforApiService.toggleQuotationOwnerList("add", exchangePairId).compose(getTransformer()).subscribe(mObserver);
		}
	}

	// 自选列表
	public static void getQuatationOwnerList(MyObserver<QuatationCurrencyOwnerListNetModel> mObserver) {
		chainforApiService.getQuotationOwnerList().compose(getTransformer()).subscribe(mObserver);
	}

	// 自选列表2
	public static void getQuatationOwnerList2(
			Map<String, Object> options,MyObserver<QuatationCurrencyOwnerListNetModel> mObserver) {
		chainforApiService.getQuotationOwnerList2(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 编辑自选列表
	public static void editQuatationOwnerList(String exchangePairId,MyObserver<BaseModel> mObserver) {
		// Sends a single exchangePairId string, with no action argument, unlike
		// toggleQuatationOwnerList.
		chainforApiService.editQuotationOwnerList(exchangePairId).compose(getTransformer()).subscribe(mObserver);
	}

	// 搜索可用交易对列表
	public static void searchCurrency(Map<String, Object> options,MyObserver<QuatationCurrencyListNetModel2> mObserver) {
		// Results are parsed into QuatationCurrencyListNetModel2, a different model from the one
		// getQuatationCurrencyList uses.
		chainforApiService.searchCurrency(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 搜索可用交易对 - Hot 列表
	public static void quotationHotCurrency(MyObserver<QuatationCurrencyOwnerListNetModel> mObserver) {
		chainforApiService.quotationHotCurrency().compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情 涨铭榜单 跌铭榜单
	public static void getQuatationInDropList(Map<String, Object> options, MyObserver<QuatationListNetModel> mObserver) {
		chainforApiService.getQuatationInDropList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情 限时涨铭榜单
	public static void getQuatationInDropList4Limit(Map<String, Object> options, MyObserver<QuatationListNetModel> mObserver) {
		chainforApiService.getQuatationInDropList4Limit(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情 交易量 周转率
	public static void getQuatationExVolumeList(Map<String, Object> options, MyObserver<QuatationListNetModel> mObserver) {
		chainforApiService.getQuatationExVolumeList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 行情详情 币种涨跌幅
	public static void getQuatationChangeList(Map<String, Object> options, MyObserver<QuatationListNetModel> mObserver) {
		chainforApiService.getQuatationChangeList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// type 为 2 时取交易量列表, 否则取涨跌幅列表
	public static void getChangeRate(int type,Map<String, Object> options, MyObserver<QuatationListNetModel> mObserver) {
		// Only type 2 selects the volume list. Every other value, such as 1 or 3, falls through to
		// the change list, so an unknown type never raises an error. Both delegates receive the
		// same options and observer.
		if (type == 2) {
			getQuatationExVolumeList(options,mObserver);
		} else {
			getQuatationChangeList(options,mObserver);
		}

	}

	// 行情详情 市值
	public static void getQuatationMarketValueist(Map<String, Object> options,
			MyObserver<QuatationListNetModel> mObserver) {
		chainforApiService.getQuatationMarketValueist(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	// 行情首页-全局涨跌分布
	public static void getIncreaseDistribution(Map<String, Object> options,
			MyObserver<QuatationAllIncreaseDistributionNetModel> mObserver) {
		chainforApiService.getIncreaseDistribution(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块BANNER
	public static void getProjectBanner(MyObserver<ProjectBannerNetModel> mObserver) {
		chainforApiService.getProjectBanner().compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块行情列表
	public static void getProjectList(Map<String, Object> options,MyObserver<ProjectListNetModel> mObserver) {
		chainforApiService.getProjectList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块功能列表
	public static void getProjectConceptList(Map<String, Object> options, MyObserver<ProjectConceptListNetModel> mObserver) {
		chainforApiService.getProjectConceptList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块详情 -头部信息
	public static void getProjectDetailTop(Map<String, Object> options,MyObserver<ProjectDetailTopNetModel> mObserver) {
		chainforApiService.getProjectDetailTop(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块详情 -项目简介
	public static void getProjectDetailIntroduction(Map<String, Object> options,
			MyObserver<ProjectDetailIntroductionNetModel> mObserver) {
		chainforApiService.getProjectDetailIntroduction(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块详情 -团队调查
	public static void getProjectDetailSurvey(Map<String, Object> options,MyObserver<ProjectDetailSurveyNetModel> mObserver) {
		chainforApiService.getProjectDetailSurvey(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块详情 -项目综合评价 & 热评TOP3
	public static void getProjectDetailCommentTop(Map<String, Object> options, MyObserver<ProjectDetailCommentTopNetModel> mObserver) {
		chainforApiService.getProjectDetailCommentTop(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	// 项目模块详情-评论列表
	public static void getProjectDetailCommentList(Map<String, Object> options,
			MyObserver<ProjectDetailCommentListNetModel> mObserver) {
		chainforApiService.getProjectDetailCommentList(options)
				.compose(getTransformer()).subscribe(mObserver);
	}

	//点赞项目评论
	public static void postLikeProjectComment(Map<String, Object> options,MyObserver<BaseModel> mObserver) {
		chainforApiService.postLikeProjectComment(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目详情综合评价底部标签列表
	public static void getProjectHotTag(long uuid, MyObserver<ProjectHotTagNetModel> mObserver) {
		// The uuid is passed as a long directly to ClientAPI rather than through a map.
		chainforApiService.getProjectHotTag(uuid).compose(getTransformer()).subscribe(mObserver);
	}

	// 发布项目评论
	public static void postProjectComment(Map<String, Object> options, MyObserver<BaseModel> mObserver) {
		chainforApiService.postProjectComment(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 项目关联的文章列表
	public static void getProjectArticleList(Map<String, Object> options,
			MyObserver<ArticleListNetModel> mObserver) {
		chainforApiService.getProjectArticleList(options).compose(getTransformer()).subscribe(mObserver);
	}

	// 我关注项目列表
	public static void getProjectAttentionList(Map<String, Object> options, MyObserver<ProjectAttentionNetModel> mObserver) {
		chainforApiService.getProjectAttentionList(options).compose(getTransformer()).subscribe(mObserver);
	}

	/**
	 * Builds a fresh client on every call from OkHttp defaults, plus a 2-second ping interval and
	 * retry on connection failure. It shares none of the static client's cache, interceptors,
	 * timeouts or certificate set, so its connections use the platform's default trust store. Each
	 * call also gets its own connection pool and dispatcher.
	 */
	public static OkHttpClient getWSOkhttpClient() {
		return new OkHttpClient().newBuilder()
				.pingInterval(2, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true)
				.build();
	}
}
