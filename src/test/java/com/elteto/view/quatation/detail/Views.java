package com.elteto.view.quatation.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Reads what the pair, currency and depth-chart screens draw and show as figures. */
public final class Views {

    private Views() {
    }

    /** The texts a view draws, in drawing order. */
    public static List<String> drawn(View v) {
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

    /** The number in a shown price such as "¥69,921.20" or "价格:$9,848.10". */
    static double number(String shown) {
        return Double.parseDouble(shown.replaceAll("[^0-9.\\-]", ""));
    }

    /** The shown numbers are in descending order. */
    public static boolean descending(List<String> shown) {
        for (int i = 1; i < shown.size(); i++) if (number(shown.get(i - 1)) < number(shown.get(i))) return false;
        return true;
    }
}
