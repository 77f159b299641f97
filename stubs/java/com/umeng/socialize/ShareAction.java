/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a share to one
 * platform, or a share board offering several. share() hands nothing to other apps (none exist
 * here): it reports onStart and then onResult (onError when there is nothing to share) to the
 * callback on the main thread. open() shows a plain list dialog (no title) of the platforms given
 * to setDisplayList plus the buttons added with addButton, and reports the chosen entry to the
 * ShareBoardlistener (a button with a null SHARE_MEDIA). */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;
    private UMImage mImage;
    private UMWeb mWeb;
    private String mText;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<SnsPlatform> mButtons = new ArrayList<>();
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mCallback = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList.clear();
        mDisplayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /** The plain list board shows no icons, so only the label and the keyword are kept. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mButtons.add(new SnsPlatform(showWord, keyword));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        boolean hasContent = (mImage != null && mImage.isValid()) || (mWeb != null && mWeb.isValid())
                || (mText != null && mText.length() > 0);
        final Throwable error = platform == null ? new IllegalStateException("没有选择分享平台")
                : hasContent ? null : new IllegalStateException("没有分享内容");
        if (callback == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
            }
        });
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(platform, error);
                } else {
                    callback.onResult(platform);
                }
            }
        });
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        for (SHARE_MEDIA platform : mDisplayList) {
            entries.add(new SnsPlatform(showWord(platform), platform.name().toLowerCase()));
            medias.add(platform);
        }
        for (SnsPlatform button : mButtons) {
            entries.add(button);
            medias.add(null);
        }
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).mShowWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mBoardListener.onclick(entries.get(which), medias.get(which));
                    }
                });
        Dialog dialog = builder.create();
        if (config.getShareboardBackgroundColor() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.getShareboardBackgroundColor()));
        }
        dialog.show();
    }

    /** The platform's name as the board and the sign-in user show it. */
    static String showWord(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "新浪微博";
            case TWITTER:
                return "Twitter";
            case FACEBOOK:
                return "Facebook";
            default:
                return platform.name();
        }
    }
}
