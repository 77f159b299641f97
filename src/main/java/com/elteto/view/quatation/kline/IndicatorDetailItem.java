/*
 * Holds one row of the indicator detail page; the summary argument is stored in text.
 */
package com.elteto.view.quatation.kline;

public class IndicatorDetailItem {

    public final String title;
    public final String text;
    public final Integer position;

    public IndicatorDetailItem(String title, String summary, int position) {
        this.title = title;
        this.text = summary;
        this.position = position;
    }

}
