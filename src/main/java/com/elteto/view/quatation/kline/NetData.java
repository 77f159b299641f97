/*
 * Holds a response payload: a two-dimensional number array mapped to the appContentResponse field,
 * plus a type and a list set through the constructor. toString prints only the array.
 */
package com.elteto.view.quatation.kline;

import com.elteto.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Description : 网络请求数据结构
 */
public class NetData extends BaseModel{

    @SerializedName("appContentResponse")
    public final double[][] data = null;

    public final List<Data> list;

    public final int type;

    public NetData(int type, List<Data> data) {
        super();
        this.type = type;
        this.list = data;
    }
    @Override
    public String toString() {
        return "AiCoinData{" +
                "data=" + Arrays.deepToString(data) +
                '}';
    }
}
