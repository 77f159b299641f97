/*
 * Holds the text, the button labels, the second-button flag and the click listener for a reminder
 * dialog, and calls the initDialog hook from its constructor. show and cancel act only when a
 * Dialog exists and the owning activity is not finishing. setCancelable is also skipped when there
 * is no Dialog.
 */
package com.elteto.view.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RemindInfoDialog {
    private Context context;
    private TextView tv_dialog_content;
    private Button btn_dialog_liftButton;
    private Button btn_dialog_rightButton;
    private View line_vertical_divider1; //竖线
    private String content;
    private String liftText;
    private String rightText;
    private View.OnClickListener listener;
    private boolean isShowSecondButton;
    private Dialog mDialog;

    /**
     * The context must be an Activity, because show and cancel cast it to one.
     */
    public RemindInfoDialog(Context context, String content, String liftText, String rightText, View.OnClickListener listener, boolean isShowSecondButton) {
        this.context = context;
        this.content = content;
        this.liftText = liftText;
        this.rightText = rightText;
        this.isShowSecondButton = isShowSecondButton;
        this.listener = listener;
        initDialog();
    }

    /**
     * Runs during construction, before any subclass constructor body, so an override cannot rely
     * on the subclass's own fields being set yet.
     */
    protected void initDialog() {
    }


    /**
     * Two overloads accept plain or styled text; the Spanned form keeps spans such as colours.
     */
    public void setTip(String tip) {
        tv_dialog_content.setText(tip);
    }

    public void setTip(Spanned tip) {
        tv_dialog_content.setText(tip);
    }


    public void setCancelable(boolean isCancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(isCancelable);
        }
    }

    public void show() {
        // The isFinishing check avoids showing a window for an activity that is closing, which
        // Android rejects.
        if (mDialog != null && !((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    public void cancel() {
        if (mDialog != null && !((Activity) context).isFinishing()) {
            mDialog.cancel();
        }
    }
}
