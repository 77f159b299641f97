/*
 * Shows a document named by the "url" intent extra in an embedded reader view, keeping a local
 * copy in a whitePapers folder under the app's base directory. onCreate binds the views, adds the
 * reader, then calls initConstants, initView, initHandler and loadData in that order. A cached
 * file opens at once. Otherwise Retrofit streams the file on a one-thread executor, downFile
 * writes it, and an empty message to the main-thread handler triggers loadPdf. onDestroy stops the
 * reader, cancels the request and drops any pending message.
 */
package com.elteto.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.RetrofitDownload;
import com.elteto.common.util.net.NetUtilsDownload;
import com.elteto.view.module.MyTextView;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This activity used to show PDF. If the pdf exists,
 * then display the pdf. Otherwise, start a thread to download the pdf first and then
 * display it.
 */
public class PdfViewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.remote_pdf_root)
    LinearLayout mContainerLayout;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    TbsReaderView tbsReaderView;
    private Context mContext;
    /**
     * 销毁布局时需要取消网络请求
     */
    private Call<ResponseBody> mCall;

    private String url;
    /**
     * Local copy of the document, read by both the existence check in loadData and the reader's
     * filePath.
     */
    File mPdfFile;

    Handler handler;
    final String TAG = "PdfViewActivity";
    Integer pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        ButterKnife.bind(this);
        // The reader's callback is only logged; state and arguments are not acted on.
        tbsReaderView = new TbsReaderView(this, (state, first, second) -> {
            //根据需要处理TbsReaderView返回的回调内容
            Log.d("OkX5", "integer = " + String.valueOf(state) + ", o = " + String.valueOf(first) + ", o1 = " + String.valueOf(second));
        });
        mContainerLayout.addView(tbsReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // initConstants must run before loadData because it sets url and mPdfFile. initHandler
        // must also come first, since the download callback posts to handler.
        initConstants();
        initView();
        initHandler();
        loadData();
    }

    void initConstants() {
        mContext = this;

        //头部左边布局
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        url = getIntent().getStringExtra("url");
        System.out.println(url);
        String fileName = null;
        File whitePaperDir = new File(Contants.baseFileName, "whitePapers");
        if (!whitePaperDir.exists()) {
            // The folder is created up front so that FileOutputStream in downFile can create the
            // file inside it.
            whitePaperDir.mkdirs();
        }
        // The last path segment becomes the file name, so a URL ending in /docs/paper.pdf gives
        // paper.pdf. A string with no slash is used whole, because lastIndexOf returns -1 and the
        // substring starts at 0.
        fileName = url.substring(url.lastIndexOf("/") + 1);
        mPdfFile = new File(whitePaperDir, fileName);
    }

    @SuppressLint("HandlerLeak")
    void initHandler() {
        // Built from onCreate on the main thread, so loadPdf runs there whatever thread sent the
        // message; the message content is ignored.
        handler = new Handler(message -> {
            loadPdf();
            return true;
        });

    }


    void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(ChainforUtils.getResourcesString(mContext, R.string.app_name));
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.home_title);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    void loadData() {
        Log.d("OkX5", "is File " + mPdfFile.getAbsolutePath() + " exists? " + mPdfFile.exists());
        // A file already stored under that name is opened without downloading, so a copy left from
        // an earlier run is reused.
        if (mPdfFile.exists()) {
            loadPdf();
        } else {
            // The executor is passed as callbackExecutor, so onResponse and onFailure run on its
            // single thread and the blocking write in downFile stays off the UI thread.
            ExecutorService executorService = Executors.newFixedThreadPool(1);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Contants.BASE_URI)
                    .callbackExecutor(executorService)
                    .client(NetUtilsDownload.getDownLoadClient())
                    .build();

            RetrofitDownload retrofitDownload = retrofit.create(RetrofitDownload.class);
            // Kept in mCall so onDestroy can cancel the request.
            mCall = retrofitDownload.downloadRetrofit(url);
            mCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null && response.body().byteStream() != null) {
                        LogUtil.e(TAG, response.body().contentLength() + "aaa");
                        InputStream inputStream = response.body().byteStream();
                        // Returns only after the whole stream has been read or the write has
                        // failed.
                        downFile(inputStream);
                        // The file is absent after a failed write because downFile deletes it. The
                        // isDestroyed check avoids posting an open request for a closed screen.
                        if (mPdfFile.exists() && !PdfViewActivity.this.isDestroyed())
                            handler.sendEmptyMessage(0);

                    } else {
                        LogUtil.e(TAG, "pdf路径有误");
                    }
                    // A new executor is created for each download, so it is shut down once its one
                    // callback has run.
                    executorService.shutdown();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    executorService.shutdown();
                }
            });
        }
    }

    /**
     * Overwrites mPdfFile with the stream in 1024-byte chunks. Exceptions are printed and the
     * incomplete file is deleted, so the caller posts no open request for it.
     */
    void downFile(InputStream inputStream) {
        // try-with-resources closes both streams even when the copy throws.
        try (BufferedInputStream bis = new BufferedInputStream(inputStream);
             FileOutputStream fos = new FileOutputStream(mPdfFile)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPdfFile.delete();
        }
    }

    // 安排创建文件, 存取内容
    String fileName = Contants.baseFileName + "/temp.pdf";
    private File getTempAPKFile() {
        File file = new File(fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    void loadPdf() {

        // Asks the reader whether it can open pdf files; when it cannot, the method only logs and
        // nothing is shown.
        boolean isSupportPDF = tbsReaderView.preOpen("pdf", false);
        Log.d("OkX5", "isSupportPDF = " + isSupportPDF);
        if (isSupportPDF) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", mPdfFile.getAbsolutePath());
            // The reader receives the external storage directory as its temporary path and the
            // cached file as its source.
            bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
            tbsReaderView.openFile(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tbsReaderView.onStop();
        // Either field can be null: mCall when the file was cached, and handler when setup did not
        // finish.
        if (mCall != null) mCall.cancel();
        if (handler != null) handler.removeMessages(0);
    }
}
