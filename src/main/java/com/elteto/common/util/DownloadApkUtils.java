/*
 * Checks the server for a newer app version, offers it in a dialog, downloads the APK and hands it
 * to the installer. check4NewVersion stores the reply in versionBean and sets newVersionNo and
 * newApkName, which showUpdateDialog and downloadFile then read, so downloadFile relies on a check
 * having found an update. The body is written on a separate thread into temp.apk and renamed,
 * while updateHandler relays byte counts to DownLoadApkDialogUtils on the thread that built this
 * object. An APK is installed only if its package name and signatures match the running app, after
 * which the app exits.
 */
package com.elteto.common.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.net.DataLayer;
import com.elteto.common.util.net.NetUtilsDownload;
import com.elteto.model.AppVersionNetModel;
import com.elteto.view.main.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadApkUtils {

	public final String TAG = getClass().getName();
	private String oldVersionNo;
	private String newVersionNo;
	private String releaseDate;
	private String downloadUri;
	private String isForceUpgrade;
	AppVersionNetModel.AppContentResponseBean versionBean;
	private String newApkName = "";
	private DecimalFormat df;

	public Context mContext;
	private Handler startLater;
	private Handler updateHandler = null;

	public Dialog mDialog;

	@SuppressLint("HandlerLeak")
	public DownloadApkUtils(Context context) {
		this.mContext = context;
		this.startLater = startLater;
		df = new DecimalFormat("0.0");
		// The no-argument Handler binds to the Looper of the constructing thread, so this object
		// must be built on a thread that has one, normally the main thread; the download threads
		// reach the dialog only through it. Message 2 sets the bar maximum and text at the start;
		// message 1 reports a running byte total, skipping a zero total and an empty text.
		updateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					int updatePercent = msg.arg1;
					String updatePercentText = (String) msg.obj;
					if (updatePercent != 0) {
						DownLoadApkDialogUtils.updateProgress((int) updatePercent);
					}
					if (!TextUtils.isEmpty(updatePercentText)) {
						DownLoadApkDialogUtils.updateDownloadText(updatePercentText);
					}
					break;
				case 2:
					DownLoadApkDialogUtils.setMaxProgress(msg.arg1);
					DownLoadApkDialogUtils.updateDownloadText((String) msg.obj);
					break;
				}
			}
		};
	}

	public void check4NewVersion() {
		oldVersionNo = ChainforUtils.getAppVersion(mContext);
		if (TextUtils.isEmpty(oldVersionNo)) {
			LogUtil.w("oldVersionNo:", oldVersionNo);
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("versionNo", oldVersionNo);
			DataLayer.get().getApi().getAppVersion(map)
					.compose(DataLayer.applySchedulers())
					.subscribe(model -> {
						if (model != null && model.getAppContentResponse() != null) {
							versionBean = model.getAppContentResponse();
							if (versionBean.isUpdate()) {
								newVersionNo = versionBean.getVersionNo();
								// For version 2.3 the target file is chainfor2.3.apk under
								// Contants.baseFileName.
								this.newApkName = "chainfor" + newVersionNo + ".apk";
								showUpdateDialog();
							}
						}
					}, Throwable::printStackTrace);
		}
	}

	private void showUpdateDialog() {
		mDialog = new Dialog(mContext, R.style.MyDialog);
		mDialog.setContentView(R.layout.layout_dialog_version_update);
		TextView tv_version = (TextView) mDialog.findViewById(R.id.tv_version);
		TextView tv_content = (TextView) mDialog.findViewById(R.id.tv_content);
		TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
		tv_version.setText("V" + versionBean.getVersionNo());
		String content = versionBean.getInfo();
		// The server text uses $ as a line separator, so "a$b" shows as two lines.
		tv_content.setText(TextUtils.isEmpty(content) ? "" : content.replace("$", "\n"));
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadFile();
				mDialog.cancel();
			}
		});
		mDialog.setCancelable(false);
		mDialog.show();
	}

	public void downloadFile() {
		File file = getAPKFile();
		if (file != null) {
			// A file already saved under the new version's name is reused only if it passes the
			// signature check; otherwise it is removed and fetched again.
			if (file.exists() && isSignedLikeInstalledApp(file)) {
				ChainforUtils.installApk(mContext, file);
				App.getInstance().exit();
			} else {
				if (file.exists()) {
					file.delete();
				}
				// The bar starts with a maximum of 100; message 2 in onResponse replaces it with
				// the body size in bytes.
				DownLoadApkDialogUtils.showDownloadProgress(mContext, newVersionNo, false, 100);
				DownLoadApkDialogUtils.updateDownloadText("0M/0M");

				ExecutorService executorService = Executors.newFixedThreadPool(1);

				// Callbacks run on the single-thread executor rather than the main thread, which
				// is why UI updates go through updateHandler; each download creates its own
				// executor, and both callbacks shut it down.
				Retrofit retrofit = new Retrofit.Builder().baseUrl(Contants.BASE_URI).callbackExecutor(executorService)
						.client(NetUtilsDownload.getDownLoadClient()).build();
				RetrofitDownload retrofitDownload = retrofit.create(RetrofitDownload.class);
				Call<ResponseBody> call = retrofitDownload.downloadRetrofit(versionBean.getUrl());
				call.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						executorService.shutdown();
						// An HTTP error has no body to save: it ends like a failed download.
						if (!response.isSuccessful()) {
							DownLoadApkDialogUtils.dismissProgressDialog();
							return;
						}

						final long fileSize = response.body().contentLength();
						// Size text in megabytes with one decimal: 5,242,880 bytes gives
						// 5242880/1024/1024 = 5.0, shown as 5.0M.
						final String fileSizeText = df.format((float) fileSize / 1024 / 1024) + "M";
						//下载开始
						Message msg = new Message();
						msg.what = 2;
						// The bar maximum is the byte count, matching the byte totals that
						// writeResponseBodyToDisk sends as progress.
						msg.arg1 = (int) fileSize;
						msg.obj = "0M/" + fileSizeText;
						updateHandler.sendMessage(msg);

						new Thread() {
							public void run() {
								try {
									sleep(1000);
									// After a one-second pause the body is copied; a file failing
									// the signature check is deleted, and any exception only
									// closes the dialog.
									File file = writeResponseBodyToDisk(response.body(), fileSizeText);
									DownLoadApkDialogUtils.dismissProgressDialog();
									if (file != null && isSignedLikeInstalledApp(file)) {
										ChainforUtils.installApk(mContext, file);
										App.getInstance().exit();
									} else if (file != null) {
										file.delete();
									}
								} catch (Exception e) {
									LogUtil.d(TAG, e.getMessage());
									e.printStackTrace();
									DownLoadApkDialogUtils.dismissProgressDialog();
								}
							}
						}.start();
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						executorService.shutdown();
						DownLoadApkDialogUtils.dismissProgressDialog();
					}
				});
			}
		}

	}

	/**
	 * APK包名与签名须与当前安装的应用一致
	 */
	private boolean isSignedLikeInstalledApp(File apk) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Returns false when the archive cannot be parsed, carries no signatures or names another
		// package.
		if (archive == null || archive.signatures == null || !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element and in order, so the
			// APK must carry the same signatures as the installed app.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获取APK文件
	 */
	private File getAPKFile() {
		File fileDir = new File(Contants.baseFileName + "/");
		File file = new File(fileDir, newApkName);
		return file;
	}

	/**
	 * 获取Temp文件，不存在则创建
	 */
	private File getTempAPKFile() {
		File fileDir = new File(Contants.baseFileName + "/");
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		// One fixed temp name, so each download overwrites the previous partial file.
		String fileName = "temp.apk";
		File file = new File(fileDir, fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public File writeResponseBodyToDisk(ResponseBody body, String fileSizeText) throws Exception {
		File file = getTempAPKFile();
		byte[] data = new byte[1024];
		int total = 0;
		int count = 0;
		try (BufferedInputStream bis = new BufferedInputStream(body.byteStream());
			 FileOutputStream fos = new FileOutputStream(file)) {
			// Reads in 1024-byte chunks and posts one message per chunk; after three full chunks
			// total is 3072, shown as 0.0M next to the size text.
			while ((count = bis.read(data)) != -1) {
				fos.write(data, 0, count);
				total += count;
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = total;
				msg.obj = df.format((float) total / 1024 / 1024) + "M/" + fileSizeText;
				updateHandler.sendMessage(msg);
			}
		}
		File newFile = getAPKFile();
		if (newFile != null) {
			// The finished temp file is moved to the versioned name, and that path is returned to
			// the caller for the signature check.
			file.renameTo(newFile);
		}
		return newFile;
	}

}
