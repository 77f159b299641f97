/*
 * Holds shared integer codes and paths: the request-type numbers sent with phone and email
 * verification code calls, activity request codes for camera and gallery picks, yes/no and
 * comment-page type flags, and the storage root and server base URL used by the download, cache
 * and log utilities. Values are unique only within each group, so codes from different groups must
 * not be compared.
 */
package com.elteto.common;

public class Contants {

	/**
	 * The send and verify groups do not share numbers for the same purpose: resetting a password
	 * by phone sends type 6 but verifies with type 7, so pair each call with its own group.
	 */
	public static final int SEND_PHONE_CODE_BINDING = 2;
	public static final int SEND_PHONE_CODE_LOGIN = 5;

	public static final int SEND_PHONE_CODE_RESET_PASSWORD = 6;
	public static final int SEND_PHONE_CODE_UPDATE_PASSWORD = 3;
	public static final int SEND_PHONE_CODE_SET_PASSWORD = 4;
	public static final int SEND_PHONE_CODE_UNBINDING = 1;
	public static final int SEND_PHONE_CODE_CHANGE = 7;

	public static final int VERIFY_PHONE_CODE_BINDING = 2;
	public static final int VERIFY_PHONE_CODE_LOGIN = 6;
	public static final int VERIFY_PHONE_CODE_TEMP = 3;
	public static final int VERIFY_PHONE_CODE_UNBINDING = 1;
	public static final int VERIFY_PHONE_CODE_RESET_PASSWORD = 7;
	public static final int VERIFY_PHONE_CODE_UPDATE_PASSWORD = 4;
	public static final int VERIFY_PHONE_CODE_SET_PASSWORD = 5;

	public static final int SEND_EMAIL_CODE_BINDING = 2;
	public static final int SEND_EMAIL_CODE_RESET_PASSWORD = 5;
	public static final int SEND_EMAIL_CODE_UPDATE_PASSWORD = 3;
	public static final int EMAIL_VERIFICATION_CODE_UNBINDING = 1;

	public static final int VERIFY_MAIL_CODE_BINDING = 2;
	public static final int VERIFY_MAIL_CODE_RESET_PASSWORD = 6;
	public static final int VERIFY_MAIL_CODE_UPDATE_PASSWORD = 4;

	public static boolean LOAD_CACHE = false;

	public static final int CAMERAREQUESTCODE = 1005;// 相机的requestCode
	public static final int PHOTOSREQUESTCODE = 1004;// 图库的requestCode

	public static String INCREASE_FIRST_START;
	public static String QUATATION_FIRST_START;

	public static final int YES = 1;
	public static final int NO = 0;
	public static final int TYPE_MY_COMMENT_1 = 1;// 我的评论页面
	public static final int TYPE_MY_COMMENT_2 = 2;// 我的点赞页面
	public static final int TYPE_MY_COMMENT_3 = 3;// 我的收藏页面
	public static final int TYPE_MY_COMMENT_4 = 4;// 评论 转发列表

	/**
	 * Root folder for the update APK, the temp download, the netcache JSON files and Chainfor.log;
	 * it is not final, so reassigning it moves all of them.
	 */
	public static String baseFileName = "/sdcard/chainfor";

	/**
	 * Base URL for the Retrofit instance in DownloadApkUtils.downloadFile. The setting
	 * (system property) elteto.baseUri points the app at another server.
	 */
	public static String BASE_URI = System.getProperty("elteto.baseUri", "https://mobile.app.example:8061");

}
