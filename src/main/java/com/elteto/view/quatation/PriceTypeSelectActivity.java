/*
 * Lets the user pick one of three price currencies (CNY, USD or BTC) and sends the choice back to
 * the calling screen. The starting choice comes from the "type" int extra, and that row is
 * highlighted when the screen opens. Each row click highlights its own row, greys out the other
 * two and updates the shared type field. The toolbar back arrow and the hardware back key both go
 * through back(), which returns the current type as the result.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;

public class PriceTypeSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) MyTextView tvTitle;
    @BindView(R.id.tv_value1) MyTextView tvValue1;
    @BindView(R.id.iv_select1) ImageView ivSelect1;
    @BindView(R.id.tv_value2) MyTextView tvValue2;
    @BindView(R.id.iv_select2) ImageView ivSelect2;
    @BindView(R.id.tv_value3) MyTextView tvValue3;
    @BindView(R.id.iv_select3) ImageView ivSelect3;
    @BindView(R.id.tv_content) MyTextView tvContent;

    @BindColor(R.color.blue7) int cBlue;
    @BindColor(R.color.textColorNormal) int cBlack;
    @BindDrawable(R.mipmap.selected_gray) Drawable dGray;
    @BindDrawable(R.mipmap.selected_blue) Drawable dBlue;
    @BindString(R.string.s_show_price) String sTitle;
    /**
     * Plain literal labels, not resources; each is passed as the single argument to the
     * s_qt_price_select format string to build the content hint.
     */
    String CNY = "CNY/人民币";
    String USD = "USD/美元";
    String BTC = "BTC/比特币";
    @BindString(R.string.s_qt_price_select) String s_qt_price_select;
    /**
     * Selection index: 0 means CNY, 1 means USD, and any other value is shown as BTC; it is the
     * value returned in the result intent.
     */
    private int type;
    Context mContext;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quatation_price_type_select);
        // On a restored instance ButterKnife.bind is skipped, so the bound views and resources
        // stay null and initConstants must not run; startMain() is called instead.
        if (savedInstanceState != null) { startMain(); } else {
            ButterKnife.bind(this);
            initConstants();
        }
    }

    void initConstants() {
        mContext = this;
        // A missing extra yields 0, so the CNY row is highlighted by default.
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(sTitle);
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
            }
        });
        // Only the selected row is painted here; the other rows keep the colours and images given
        // by the layout.
        if (type == 0) {
            tvValue1.setTextColor(cBlue);
            ivSelect1.setImageDrawable(dBlue);
            tvContent.setHint(String.format(s_qt_price_select, CNY));
        } else if (type == 1) {
            tvValue2.setTextColor(cBlue);
            ivSelect2.setImageDrawable(dBlue);
            tvContent.setHint(String.format(s_qt_price_select, USD));
        } else {
            tvValue3.setTextColor(cBlue);
            ivSelect3.setImageDrawable(dBlue);
            tvContent.setHint(String.format(s_qt_price_select, BTC));
        }
    }

    /**
     * Always sets result code 0 and puts the current type, possibly changed by a row click, into
     * the result intent before finishing.
     */
    void back() {
        Intent it = new Intent();
        it.putExtra("type", type);
        setResult(0, it);
        finish();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean needSuper = true;
        // The back key is consumed so back() runs and the result is set, instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            needSuper = false;
        }
        return needSuper ? super.onKeyDown(keyCode, event) : false;
    }

    /**
     * Each row handler paints its own row blue, resets the other two rows to black text and grey
     * icons, then stores its index in type.
     */
    @OnClick(R.id.tv_value1) public void onTvValue1Clicked() {
        tvValue1.setTextColor(cBlue);
        ivSelect1.setImageDrawable(dBlue);
        tvContent.setHint(String.format(s_qt_price_select, CNY));

        tvValue2.setTextColor(cBlack);
        ivSelect2.setImageDrawable(dGray);

        tvValue3.setTextColor(cBlack);
        ivSelect3.setImageDrawable(dGray);
        type = 0;
    }

    @OnClick(R.id.tv_value2) public void onTvValue2Clicked() {
        tvValue2.setTextColor(cBlue);
        ivSelect2.setImageDrawable(dBlue);
        tvContent.setHint(String.format(s_qt_price_select, USD));

        tvValue1.setTextColor(cBlack);
        ivSelect1.setImageDrawable(dGray);

        tvValue3.setTextColor(cBlack);
        ivSelect3.setImageDrawable(dGray);
        type = 1;
    }

    @OnClick(R.id.tv_value3) public void onTvValue3Clicked() {
        tvValue3.setTextColor(cBlue);
        ivSelect3.setImageDrawable(dBlue);
        tvContent.setHint(String.format(s_qt_price_select, BTC));

        tvValue1.setTextColor(cBlack);
        ivSelect1.setImageDrawable(dGray);

        tvValue2.setTextColor(cBlack);
        ivSelect2.setImageDrawable(dGray);
        type = 2;
    }
}
