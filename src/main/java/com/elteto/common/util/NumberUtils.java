/*
 * Formats doubles as display strings: amounts of ten thousand or more are scaled into 万 or 亿 units
 * with two decimals, and smaller amounts get fixed or trimmed decimal places. The unit converters
 * cut the scaled value to two decimals with formatNumber and then pass it to zeroFill for grouping
 * and exactly two decimals. Each converter builds its own DecimalFormat per call, so no formatter
 * state is shared.
 */
package com.elteto.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {


    private static final String BILLION_UNIT = "亿";
    private static final String MILLION_UNIT = "万";

    private static final Double ONE = 1D;
    /**
     * Divisors for the two units: MILLION is ten thousand, matching the 万 suffix, and BILLION is
     * one hundred million, matching 亿.
     */
    private static final Double MILLION = 10000D;//万
    private static final Double BILLION = 100_000_000D;//亿

    /**
     * 数字转换，按亿、万为单位，保留两位小数
     *
     * @param amount 数量
     * @return 格式 7.01亿 ,7.00万
     */
    public static String amountConversion2(double amount) {
        String str = String.valueOf(amount);
        double tempValue;
        double remainder;
        double value;
        String result;
        // Above 1亿 the amount is divided into 亿, and the remainder only picks truncation or
        // half-up rounding of the quotient; e.g. 150,000,000 gives 1.5 with remainder 50,000,000,
        // which is not below half, so it rounds to 1.5 and prints 1.50亿.
        if (amount > BILLION) {
            tempValue = amount / BILLION;
            remainder = amount % BILLION;
            if (remainder < BILLION / 2) {
                value = formatNumber(tempValue, 2, false);
            } else {
                value = formatNumber(tempValue, 2, true);
            }

            result = zeroFill(value) + BILLION_UNIT;

        } else if (amount <= BILLION && amount >= MILLION) {
            tempValue = amount / MILLION;
            remainder = amount % MILLION;
            if (remainder < MILLION / 2) {
                value = formatNumber(tempValue, 2, false);
            } else {
                value = formatNumber(tempValue, 2, true);
            }
            // Catches a 万 value of exactly 10000, e.g. amount 100,000,000 gives 10000.0, so it
            // prints as 1.00亿 instead of 10,000.00万.
            if (value == MILLION) {
                result = zeroFill(value / MILLION) + BILLION_UNIT;
            } else {
                result = zeroFill(value) + MILLION_UNIT;
            }
        } else {
            // Below 10000, and for zero or negative input, the raw amount only gets grouping and
            // two decimals.
            result = zeroFill(amount);
        }

        return result;
    }

    /**
     * Same unit scaling as amountConversion2, but amounts between 0 and 10000 print as a grouped
     * whole number, e.g. 1234.56 becomes 1,235, and zero or negative amounts print as "- -".
     */
    public static String amountConversion3(double amount) {
        String str = String.valueOf(amount);
        double tempValue;
        double remainder;
        double value;
        String result;
        if (amount > BILLION) {
            tempValue = amount / BILLION;
            remainder = amount % BILLION;
            if (remainder < BILLION / 2) {
                value = formatNumber(tempValue, 2, false);
            } else {
                value = formatNumber(tempValue, 2, true);
            }

            result = zeroFill(value) + BILLION_UNIT;

        } else if (amount <= BILLION && amount >= MILLION) {
            tempValue = amount / MILLION;
            remainder = amount % MILLION;
            if (remainder < MILLION / 2) {
                value = formatNumber(tempValue, 2, false);
            } else {
                value = formatNumber(tempValue, 2, true);
            }
            if (value == MILLION) {
                result = zeroFill(value / MILLION) + BILLION_UNIT;
            } else {
                result = zeroFill(value) + MILLION_UNIT;
            }
        } else if (amount < MILLION && amount > 0) {
            DecimalFormat df = new DecimalFormat(",###");
            result = df.format(amount);
        } else {
            result = "- -";
        }

        return result;
    }

    /**
     * 数字转换 后面 0 去掉  0.001 -> 0.001 ;0.0010 -> 0.001;0.00100 -> 0.001
     *
     * @param amount 数量
     * @return 格式最多保留小数点后8位，前面是00，转成0
     */
    public static String amountConversion5(double amount) {

        // Adds thousands grouping as well, e.g. 12345.6 becomes 12,345.6.
        DecimalFormat df = new DecimalFormat(",##0.########");
        return df.format(amount);
    }

    /**
     * 数字转换
     *
     * @param amount 数量
     * @return 大于等于1保留小数点后2位，大于等于0.0001保留4位，大于等于0.00000001保留8位
     */
    public static String amountConversion4(double amount) {

        String result = String.valueOf(amount);
        // Thresholds are tested from largest down; below 0.00000001, including zero and negatives,
        // the String.valueOf text is returned unchanged, e.g. 1.0E-9.
        if (amount >= ONE) {
            DecimalFormat df = new DecimalFormat("###.00");
            result = df.format(amount);
        } else if (amount >= 0.0001) {
            DecimalFormat df = new DecimalFormat("0.0000");
            result = df.format(amount);
        } else if (amount >= 0.00000001) {
            DecimalFormat df = new DecimalFormat("0.00000000");
            result = df.format(amount);
        }

        return result;
    }

    /**
     * 数字转换
     *
     * @param amount 数量
     * @return 大于0.001最多保留小数点后3位，否则最多保留4位，前面是00，转成0
     */
    public static String amountConversion6(double amount) {

        String result;
        // 0.001 itself falls to the four-decimal branch, which also takes zero and negatives, e.g.
        // 0.00056 prints 0.0006.
        if (amount > 0.001) {
            DecimalFormat df = new DecimalFormat(",##0.###");
            result = df.format(amount);
        } else {
            DecimalFormat df = new DecimalFormat(",##0.####");
            result = df.format(amount);
        }

        return result;
    }

    /**
     * Cuts a value to scale decimals, half-up when isRound is true and toward zero otherwise, e.g.
     * 7.016 gives 7.02 or 7.01, returned as a boxed Double.
     */
    public static Double formatNumber(double value, int scale, boolean isRound) {
        // valueOf goes through the double's shortest decimal form, so 9.2 truncates to 9.2 and not
        // to 9.19 as its exact binary value would.
        BigDecimal bd = BigDecimal.valueOf(value);
        if (isRound) {
            return bd.setScale(scale, RoundingMode.HALF_UP).doubleValue();
        } else {
            return bd.setScale(scale, RoundingMode.DOWN).doubleValue();
        }
    }

    /**
     * Prints a value with grouping and exactly two decimals, e.g. 1008.3 becomes 1,008.30 and 311
     * becomes 311.00.
     */
    public static String zeroFill(double value) {
        String str = String.valueOf(value);
        if (str.indexOf(".") < 0) {
            str += ".00";
        } else {
            String subStr = str.substring(str.indexOf(".") + 1);
            if (subStr.length() < 2) {
                str += "0";
            }
        }
        DecimalFormat df = new DecimalFormat(",##0.00");
        return df.format(Double.parseDouble(str));
    }

    /**
     * Demo run: mFloat stays null so the amountConversion4 call is skipped, and the three zeroFill
     * lines print 8,166.35, 1,008.30 and 311.00.
     */
    public static void main(String[] args) throws Exception {
        Float mFloat = null;

        if (mFloat != null) {
            System.out.println(amountConversion4(mFloat.floatValue()));
        }
        System.out.println(zeroFill(8166.35));
        System.out.println(zeroFill(1008.3));
        System.out.println(zeroFill(311));
    }
}
