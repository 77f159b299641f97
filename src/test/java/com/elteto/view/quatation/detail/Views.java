package com.elteto.view.quatation.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteto.R;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Finds what the pair and currency screens show, the way a user reads and taps it. */
final class Views {

    private Views() {
    }

    /** The first shown view under root that is a TextView with this text. */
    static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The texts a view draws, in drawing order. */
    static List<String> drawn(View v) {
        final List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
                texts.add(text);
            }
        };
        v.draw(canvas);
        return texts;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number in a shown price such as "¥69,921.20" or "价格:$9,848.10". */
    static double number(String shown) {
        return Double.parseDouble(shown.replaceAll("[^0-9.\\-]", ""));
    }

    /** The text of the given view in each row a list shows. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }


    /** The message of the app's own toast (ChainforUtils.mToast). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) return "";
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_msg);
    }
}
