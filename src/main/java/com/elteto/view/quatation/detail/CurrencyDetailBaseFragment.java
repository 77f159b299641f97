/*
 * Contract for fragments on the currency detail screen that can reload their data on demand.
 */
package com.elteto.view.quatation.detail;

public interface CurrencyDetailBaseFragment {
    void onRefresh();
}
