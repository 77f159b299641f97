/*
 * Limits a text field to whole numbers no greater than max. It builds the text the edit would
 * produce and rejects the edit when that text fails a check.
 */
package com.elteto.view.quatation.kline;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

public class NumRangeInputFilter implements InputFilter {
    private final int max;

    public NumRangeInputFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // source 新加进来的数据“2"  start=0 end=1
        // dest 输入框原有的数据 "18" dstart=2 dend=2
        String sourceText = source.toString();// 新输入过来的数据“2”
        String destText = dest.toString();// 输入框原有的数据“18”

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and returning empty lets it go ahead.
            return "";
        }
        String s1 = destText.substring(0, dstart);// 1
        String s2 = sourceText.substring(start, end);//将新的数据2
        String s3 = destText.substring(dend, dest.length());// ""
        String temp = s1 + s2 + s3; //刚输入完“2”，最终未来完整数字=“182”
        Log.v("TAG", "-" + temp);
        //验证是否为纯数字
        if (!temp.matches("\\d*")) {
            Log.d("TAG", "!纯数字加小数点");
            // Returning the replaced part of dest leaves the field unchanged, and each rejection
            // below works the same way.
            return dest.subSequence(dstart, dend);//如果验证不通过就截取输入框原值
        }
        //验证最大值
        long sumText;
        try {
            // Digit strings too long for a long make valueOf throw, and those edits are rejected
            // too.
            sumText = Long.valueOf(temp);
        } catch (NumberFormatException e) {
            // 超出 long 范围或为空
            Log.d("TAG", "超出最大值");
            return dest.subSequence(dstart, dend);
        }
        if (sumText > max) {
            Log.d("TAG", "超出最大值");
            return dest.subSequence(dstart, dend);//如果验证不通过就截取输入框原值
        }
        //开头不能有两个0
        if (temp.startsWith("00")) {
            Log.d("TAG", "首位只能有一个0");
            return dest.subSequence(dstart, dend);//如果验证不通过就截取输入框原值
        }
        Log.d("TAG", "正常情况");
        return source;
    }


}
