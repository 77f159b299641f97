/*
 * Shows a full-width settings popup with a link to IndicatorListActivity and a switch whose
 * changes go to onCheckedChanged. Each action, including a tap on the root view, closes the popup
 * afterwards.
 */
package com.elteto.view.quatation.kline;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elteto.R;
import com.elteto.databinding.DialogKSettingBinding;

public class KSettingPopup extends PopupWindow {

    public KSettingPopup(@NonNull Context context, int statusBarHeight, boolean check, Consumer<Boolean> onCheckedChanged) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0x26000000);
        setBackgroundDrawable(colorDrawable);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(statusBarHeight);
        final DialogKSettingBinding binding = DialogKSettingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvSetting.setOnClickListener(v -> {
            context.startActivity(new Intent(context, IndicatorListActivity.class));
            dismiss();
        });
        // The starting state is set before the listener is attached, so it neither fires the
        // callback nor dismisses the popup.
        binding.swLog.setChecked(check);
        binding.swLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged.accept(isChecked);
            dismiss();
        });
        binding.root.setOnClickListener(v -> dismiss());
    }
}
