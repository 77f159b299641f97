/*
 * Collects a feedback text, an optional email and up to four images, then posts them to the
 * server. Images come back through onActivityResult from the gallery or camera. Each is saved
 * locally under a numbered temp name, appended to bigPicPaths and shown in the next free slot,
 * where its delete icon is also shown. deletePic shifts later images forward to keep the slots
 * matching the list. On submit, images are uploaded first and their results joined into imgs
 * before commit sends the form; without images commit runs at once with imgs as last set,
 * initially empty.
 */
package com.elteto.view.usercenter.opinion;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.FileUploadUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * The four picture slots and their delete icons map by position to bigPicPaths: slot n shows entry
 * n-1.
 */
public class OpinionCreateActivity extends BaseActivity {

    /**
     * Set only in initConstants, so it stays null when onCreate takes the saved-state branch.
     */
    Context mContext;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bt_finish)
    MyButton btFinish;
    @BindView(R.id.tv_content)
    MyEditText tv_content;
    @BindView(R.id.tv_mail)
    MyEditText tv_mail;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_title_right)
    MyTextView tvTitleRight;
    @BindString(R.string.s_opinion_title)
    String sTitle;
    @BindString(R.string.s_opinion_history_title)
    String sTitleHistory;
    @BindView(R.id.iv_pic1_1)
    ImageView ivPic11;
    @BindView(R.id.iv_pic2_1)
    ImageView ivPic21;
    @BindView(R.id.iv_pic3_1)
    ImageView ivPic31;
    @BindView(R.id.iv_pic4_1)
    ImageView ivPic41;


    private String bigPicPath;   //大图完全路径
    /**
     * Local paths of the images added so far, in slot order; its size is both the picture count
     * and the index of the next free slot.
     */
    private List<String> bigPicPaths = new ArrayList<>();
    /**
     * Grows by one per added image and never drops on delete, so each saved copy gets a fresh name
     * such as temp0, temp1, temp2.
     */
    private int tempPicIndex = 0;
    /**
     * Comma-joined upload results sent with the form; it keeps its last value until the next
     * successful upload replaces it.
     */
    private String imgs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_create);

        // When restored from saved state, views are not bound and startMain from the base class
        // runs instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;

        tvTitle.setText(sTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(sTitleHistory);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    public void onTitleRightClicked() {
        // Opens the feedback history screen from the title's right-hand text.
        Intent it = new Intent(mContext, OpinionHistoryActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.iv_picture)
    public void onPictureClicked() {
        // Size above three means four images are already held, the most the slots allow.
        if (bigPicPaths.size() > 3) {
            ChainforUtils.toast(mContext, "最多只能上传四张图片");
        } else {
            ChainforUtils.choosePic(mContext);
        }
    }

    @OnClick(R.id.iv_pic1_1)
    public void onIvPic11Clicked() {
        deletePic(1);
    }

    @OnClick(R.id.iv_pic2_1)
    public void onIvPic21Clicked() {
        deletePic(2);
    }

    @OnClick(R.id.iv_pic3_1)
    public void onIvPic31Clicked() {
        deletePic(3);
    }

    @OnClick(R.id.iv_pic4_1)
    public void onIvPic41Clicked() {
        deletePic(4);
    }

    @OnClick(R.id.bt_finish)
    public void onBtFinishClicked() {
        // Only the content field is required; the email is sent as typed, even if empty.
        if (TextUtils.isEmpty(tv_content.getText().toString())) {
            ChainforUtils.toast(mContext, "请输入您的问题或建议");
        } else {
            // With images, commit is not called here but from the upload's success callback, so
            // the form goes out only after the upload finishes.
            if (bigPicPaths.size() > 0) {
                uploadPic();
            } else {
                commit();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the URI is turned into a file path before being saved and shown.
        if (requestCode == Contants.PHOTOSREQUESTCODE) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    String realpath = URLDecoder.decode(uri.getEncodedPath(), "utf-8");
                    // A decoded path containing a colon is treated as a media document id, e.g.
                    // ".../image:42" gives id "42", which is looked up as an image _ID; this
                    // branch goes straight to the save step without the extension or size checks
                    // below.
                    if (realpath.contains(":")) {
                        String id = realpath.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=?";
                        String[] selectionArgs = {id};

                        bigPicPath = ChainforUtils.getDataColumn(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = this.managedQuery(uri, proj, null, null, null);
                        if (actualimagecursor != null) {
                            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            actualimagecursor.moveToFirst();
                            bigPicPath = actualimagecursor.getString(actual_image_column_index);
                            if (!bigPicPath.endsWith("jpg") && !bigPicPath.endsWith("png")) {
                                ChainforUtils.toast(mContext, "图片有误");
                                return;
                            } else {
                                File file = new File(bigPicPath);
                                // Integer division truncates to whole megabytes, e.g. 10.9 MB
                                // gives 10 and passes, while 11 MB gives 11 and is refused.
                                long filesize = file.length() / 1024 / 1024;
                                if (filesize > 10) {
                                    ChainforUtils.toast(mContext, "图片大小不能超过10M");
                                    return;
                                }
                            }
                        } else {
                            // Without a cursor the URI path itself is taken as the file path, with
                            // the same extension and size checks.
                            bigPicPath = uri.getPath();
                            if (!bigPicPath.endsWith("jpg") && !bigPicPath.endsWith("png")) {
                                ChainforUtils.toast(mContext, "图片有误");
                                return;
                            } else {
                                File file = new File(bigPicPath);
                                long filesize = file.length() / 1024 / 1024;
                                if (filesize > 10) {
                                    ChainforUtils.toast(mContext, "图片大小不能超过10M");
                                    return;
                                }
                            }
                        }
                    }
                    // From here on bigPicPath is the path returned by the save helper, and that
                    // path is what gets displayed and later uploaded.
                    bigPicPath = FileUploadUtils.savPic2Local(bigPicPath, null, 100, "Upload", "temp" + tempPicIndex);

                    ImageView imageView = null;
                    int viewIndex = bigPicPaths.size();
                    // The slot is picked by how many images are already held, e.g. with two held
                    // the image goes into ivPic3 and its delete icon ivPic31 is shown.
                    switch (viewIndex) {
                        case 0:
                            imageView = ivPic1;
                            ivPic11.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            imageView = ivPic2;
                            ivPic21.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            imageView = ivPic3;
                            ivPic31.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            imageView = ivPic4;
                            ivPic41.setVisibility(View.VISIBLE);
                            break;
                    }
                    // NO_CACHE makes Picasso read the file rather than reuse a bitmap held in
                    // memory for the same path.
                    Picasso.with(mContext).load("file://" + bigPicPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
                    tempPicIndex++;
                    bigPicPaths.add(bigPicPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Contants.CAMERAREQUESTCODE) {
            if (bigPicPaths == null) {
                bigPicPaths = new ArrayList<>();
            }
            try {
                // The camera capture file is saved the same way as a gallery pick; if saving
                // throws, nothing is added.
                bigPicPath = FileUploadUtils.savPic2Local(ChainforUtils.myCaptureFile.getPath(), null, 200, "Upload", "temp" + tempPicIndex);
            } catch (Exception e) {
                return;
            } finally {
                // Runs whether or not saving succeeded, so a later result never reuses this
                // capture file.
                ChainforUtils.myCaptureFile = null;
            }

            // Same slot choice as for gallery images: the current count picks the slot.
            ImageView imageView = null;
            int viewIndex = bigPicPaths.size();
            switch (viewIndex) {
                case 0:
                    imageView = ivPic1;
                    ivPic11.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    imageView = ivPic2;
                    ivPic21.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imageView = ivPic3;
                    ivPic31.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imageView = ivPic4;
                    ivPic41.setVisibility(View.VISIBLE);
                    break;
            }
            Picasso.with(mContext).load("file://" + bigPicPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
            tempPicIndex++;
            bigPicPaths.add(bigPicPath);
        }
    }

    /**
     * Works on the list before removal: each later image is reloaded one slot earlier, and the
     * last occupied slot is cleared with its delete icon hidden.
     */
    void deletePic(int index) {    //index表示删除第几张图片（1-4），后面的图片依次前移
        int size = bigPicPaths.size();
        switch (index) {
            case 1:
                // Example with three images, deleting the first: 1 < 3 loads entry 1 into ivPic1,
                // 1 < 2 loads entry 2 into ivPic2, 1 < 1 fails so ivPic3 is cleared, then entry 0
                // is removed.
                if (index < size) {
                    Picasso.with(mContext).load("file://" + bigPicPaths.get(1)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivPic1);
                    if (index < size - 1) {
                        Picasso.with(mContext).load("file://" + bigPicPaths.get(2)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivPic2);
                        if (index < size - 2) {
                            Picasso.with(mContext).load("file://" + bigPicPaths.get(3)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivPic3);
                            ivPic4.setImageBitmap(null);
                            ivPic41.setVisibility(View.GONE);
                        } else {
                            ivPic3.setImageBitmap(null);
                            ivPic31.setVisibility(View.GONE);
                        }
                    } else {
                        ivPic2.setImageBitmap(null);
                        ivPic21.setVisibility(View.GONE);
                    }
                } else {
                    ivPic1.setImageBitmap(null);
                    ivPic11.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (index < size) {
                    Picasso.with(mContext).load("file://" + bigPicPaths.get(2)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivPic2);
                    if (index < size - 1) {
                        Picasso.with(mContext).load("file://" + bigPicPaths.get(3)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivPic3);
                        ivPic4.setImageBitmap(null);
                        ivPic41.setVisibility(View.GONE);
                    } else {
                        ivPic3.setImageBitmap(null);
                        ivPic31.setVisibility(View.GONE);
                    }
                } else {
                    ivPic2.setImageBitmap(null);
                    ivPic21.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (index < size) {
                    Picasso.with(mContext).load("file://" + bigPicPaths.get(3)).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivPic3);
                    ivPic4.setImageBitmap(null);
                    ivPic41.setVisibility(View.GONE);
                } else {
                    ivPic3.setImageBitmap(null);
                    ivPic31.setVisibility(View.GONE);
                }
                break;
            case 4:
                // The fourth slot has nothing after it, so it is simply cleared.
                ivPic4.setImageBitmap(null);
                ivPic41.setVisibility(View.GONE);
                break;
        }
        // The list is shortened only after the views are redrawn, because the shifting above reads
        // entries by their old positions.
        bigPicPaths.remove(index - 1);
    }

    void uploadPic() {
        // The upload goes over the network, so it runs off the main thread on a copy of the paths
        // and returns one result per uploaded path.
        List<String> paths = new ArrayList<>(bigPicPaths);
        // The subscription is added to the base class's composite disposable, and a failure only
        // prints its stack trace, so the form is not sent.
        Observable.fromCallable(() -> ChainforUtils.uploadPic(paths, "android/"))
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(ret -> {
                    // Each submission sends only this upload's results, e.g. ["a","b"] gives "a,b".
                    imgs = TextUtils.join(",", ret);
                    commit();
                }, Throwable::printStackTrace);
    }

    void commit() {
        // The request body has three keys: email, content and imgs.
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("email", tv_mail.getText().toString());
        hm.put("content", tv_content.getText().toString());
        hm.put("imgs", imgs);

        // As with the upload, the subscription goes into the composite disposable; the screen
        // closes only after a successful post, and a failure leaves it open with a printed stack
        // trace.
        DataLayer.get().getApi()
                .postOpinionCreate(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    ChainforUtils.toast(mContext, "提交成功");
                    finish();
                }, Throwable::printStackTrace);
    }

}
