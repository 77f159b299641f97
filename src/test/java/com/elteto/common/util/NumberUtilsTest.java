package com.elteto.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Amounts in 亿 and 万 as the currency introduction and the ranking lists show them. */
public class NumberUtilsTest {

    @Test
    public void amountsInYiKeepTheirLastCent() {
        // 9.2 and 10.2 lie just below their decimal values in binary
        assertEquals("9.20亿", NumberUtils.amountConversion3(920_000_000));
        assertEquals("10.20亿", NumberUtils.amountConversion2(1_020_000_000));
    }
}
