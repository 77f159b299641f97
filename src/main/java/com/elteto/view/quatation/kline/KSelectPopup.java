/*
 * Shows a full-width popup with a white grid of tab items over a translucent dark background.
 * Tapping an item passes that item's title to the callback and closes the popup, and tapping the
 * frame around the grid also closes it. The list given to the constructor backs both the adapter
 * and the click lookup, so the position the adapter reports indexes straight into it.
 */
package com.elteto.view.quatation.kline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.view.base.recycler.BindingAdapter;

import java.util.List;

public class KSelectPopup extends PopupWindow {

    private final List<TabModel> mList;

    /**
     * topHeight becomes the popup height, and isFull picks a 7-column grid instead of 5.
     */
    public KSelectPopup(@NonNull Context context, int topHeight, boolean isFull,
                        @NonNull List<TabModel> list, Consumer<String> callback) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        mList = list;
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0x26000000);
        setBackgroundDrawable(colorDrawable);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(topHeight);
        FrameLayout frameLayout = new FrameLayout(context);
        RecyclerView recycler = new RecyclerView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the grid spans the width but is only as
        // tall as its rows, and the rest of the frame is left as the tap-to-dismiss area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        recycler.setLayoutParams(params);
        recycler.setBackgroundColor(Color.WHITE);
        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

        int p0 = ChainforUtils.dip2px(context, 8);
        int p1 = ChainforUtils.dip2px(context, 12);
        recycler.setPadding(p0, p0, p0, p1);
        recycler.setLayoutManager(new GridLayoutManager(context, isFull ? 7 : 5));
        frameLayout.addView(recycler);
        frameLayout.setOnClickListener(v -> dismiss());
        setContentView(frameLayout);
        final BindingAdapter<TabModel> mAdapter = new BindingAdapter<>(context, list, R.layout.item_kline_tab);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v) -> {
            // The clicked position is looked up in the same list the adapter was built from.
            callback.accept(mList.get(v).getTitle());
            dismiss();
        });
    }
}
