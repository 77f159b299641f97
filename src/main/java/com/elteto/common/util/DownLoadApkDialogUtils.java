/*
 * Drives one progress dialog for an APK download through static state: showDownloadProgress builds
 * the dialog, finds its version label, progress bar and progress text, and shows it, and the other
 * methods then update or close that same dialog. Every updater checks its view for null, so calls
 * made before the dialog exists do nothing, and a second showDownloadProgress replaces the stored
 * references with the new dialog's.
 */
package com.elteto.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elteto.R;

public class DownLoadApkDialogUtils {
	private static Context context;
	private static Dialog mProgressDialog;
	private static TextView tv_versionCode;
	private static TextView tv_downloadProgress;
	private static ProgressBar pb_progress;
	public static void showDownloadProgress(Context mContext, String version,
			boolean cancelable, int progressMax) {
		context = mContext;
		// The context is cast to Activity, so it must be one; a finishing Activity gets no dialog,
		// and any earlier dialog's references stay in place.
		if (mContext == null || ((Activity) mContext).isFinishing()) {
			return;
		}
		mProgressDialog = new Dialog(context, R.style.MyDialog);
		mProgressDialog.setContentView(R.layout.layout_dialog_download);
		mProgressDialog.setCancelable(cancelable);
		tv_versionCode = (TextView) mProgressDialog
				.findViewById(R.id.version);
		pb_progress = (ProgressBar) mProgressDialog
				.findViewById(R.id.progressbar);
		tv_downloadProgress = (TextView) mProgressDialog
				.findViewById(R.id.text);
		tv_versionCode.setText(version);
		// The maximum is in the caller's units; DownloadApkUtils later resets it to the file size
		// in bytes so that updateProgress can take a byte count.
		pb_progress.setMax(progressMax);
		showProgressDialog();
	}

	/**
	 * 设置对话框关闭方式.
	 */
	public static void setCancelable(boolean cancelable) {
		if (mProgressDialog != null) {
			mProgressDialog.setCancelable(cancelable);
		}
	}

	/**
	 * 设置新的进度对话框版本
	 *
	 */
	public static void setVersion(String version) {
		if (tv_versionCode != null) {
			tv_versionCode.setText(version);
		}
	}

	/**
	 * 设置新的进度条最大值
	 *
	 */
	public static void setMaxProgress(int maxProgress) {
		if (pb_progress != null) {
			pb_progress.setMax(maxProgress);
		}
	}
	
	/**
	 * 更新进度条
	 *
	 */
	public static void updateProgress(int progress) {
		if (pb_progress != null) {
			pb_progress.setProgress(progress);
		}
	}

	/**
	 * 更新进度条旁TextView 的值
	 *
	 */
	public static void updateDownloadText(String fileDownloadText) {
		if (tv_downloadProgress != null) {
			tv_downloadProgress.setText(fileDownloadText);
		}
	}
	/**
	 * 显示正在加载的ProgressDialog.
	 */
	public static void showProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.show();
		}
	}

	/**
	 * 隐藏正在加载的ProgressDialog.
	 */
	public static void dismissProgressDialog() {
		// Dismissing only when showing makes repeated calls harmless, as the downloader calls this
		// from several end paths.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
