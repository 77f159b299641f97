/*
 * A screen where the user edits a profile introduction and sends it to the server. A fresh start
 * binds the views and runs initConstants; a restart from saved state skips binding and calls
 * startMain. initConstants sets the title and the back arrow. It attaches a text watcher that
 * copies the text into introduction, updates the remaining-character count and styles the finish
 * button. It then fills the field from the cached user model. A finish click posts the current
 * introduction and, on success, writes it back to the cached model and closes the screen.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

import java.util.HashMap;

public class IntroductionUpdateActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.tv_title)
  MyTextView tvTitle;
  @BindString(R.string.s_introduction_update_title)
  String title;
  @BindString(R.string.s_text_request)
  String sTextRequest;
  @BindString(R.string.s_request_update_success)
  String sRequestUpdateSuccess;
  @BindString(R.string.s_introduction_update_count)
  String sIntroductionUpdateCount;

  @BindView(R.id.et_introduction)
  MyEditText etIntroduction;
  /**
   * Mirrors the edit text's current content and is written only by the watcher, so the click
   * handler sends whatever was last typed.
   */
  String introduction;

  @BindColor(R.color.textColorGray)
  int textColorGray;
  @BindColor(R.color.white)
  int textColorWhite;
  @BindDrawable(R.drawable.button_dian_circle_gray)
  Drawable drawableButtonGray;
  @BindDrawable(R.drawable.button_dian_circle_blue)
  Drawable drawableButtonBlue;

  @BindView(R.id.tv_count)
  MyTextView tvCount;
  @BindView(R.id.bt_finish)
  MyButton btFinish;

  Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_introduction_update);
    //从保存的状态恢复时，回到主页
    if (savedInstanceState != null) {
      startMain();
    } else {
      // Must come after setContentView because binding searches the decor view; initConstants
      // depends on the fields and strings bound here.
      ButterKnife.bind(this);
      initConstants();
    }
  }

  void initConstants() {
    mContext = this;
    tvTitle.setText(title);
    tvTitle.setVisibility(View.VISIBLE);
    //设置toolbar
    toolbar.setNavigationIcon(R.mipmap.back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // Registered before the prefill below so that setText runs this watcher and the count and
    // button state match the loaded text.
    etIntroduction.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        introduction = charSequence.toString();
        // The count is 50 minus the current length, placed into the format string; for example, 12
        // characters show 38.
        tvCount.setText(String.format(sIntroductionUpdateCount, 50 - introduction.length()));
        //根据内容更新按钮样式
        if (TextUtils.isEmpty(introduction)) {//null;长度为0
          btFinish.setBackground(drawableButtonGray);
          btFinish.setTextColor(textColorGray);
          // The binding's setOnClickListener leaves the button clickable, so this is what blocks
          // clicks while the field is empty.
          btFinish.setClickable(false);
        } else {//有内容了
          btFinish.setBackground(drawableButtonBlue);
          btFinish.setTextColor(textColorWhite);
          btFinish.setClickable(true);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    //初始化
    String tempName=App.getInstance().userModel.getAppContentResponse().getIntroduction();
    etIntroduction.setText(tempName);

  }

  @OnClick(R.id.bt_finish)
  public void onBtRegisterClicked() {
    // The loading dialog opens before the request; the error branch closes it.
    ChainforUtils.showDialog(sTextRequest, mContext);
    HashMap<String, Object> hm = new HashMap<>();
    // The request body holds a single "introduction" entry, taken from the watcher's last value.
    hm.put("introduction",introduction);
    // Subscribing adds the request to mCompositeDisposable. On error the loading dialog closes,
    // the cached model is untouched and the screen stays open.
    DataLayer.get().getApi().
        postBasicInfo(hm).
        compose(DataLayer.applySchedulers()).
        doOnSubscribe(mCompositeDisposable::add).
        subscribe(model -> {
          //更新后存的项
          App.getInstance().userModel.getAppContentResponse().setIntroduction(introduction);
          // Shows the success toast, then finishes back to the previous screen.
          ChainforUtils.toast(mContext, sRequestUpdateSuccess);
          finish();
        }, throwable -> {
          throwable.printStackTrace();
          ChainforUtils.cancelDialog();
        });
  }

}
