package com.elteto.view.quatation.kline;

import com.elteto.R;
import com.elteto.view.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart layout state shared by the view and its indicators. The data list must stay in ascending
 * time order.
 */
public final class KModel {
    /**
     * 数据列表 必须按时间升序
     */
    public final List<KLineData> data = new ArrayList<>();

    /*---------x 轴相关--------*/

    /**
     * 显示的蜡烛数
     */
    public float count = 50;
    /**
     * 最小显示的蜡烛数
     */
    public float minCount = 10;
    /**
     * 最大显示的蜡烛数
     */
    public float maxCount = 400;
    /**
     * x 轴偏移量
     */
    public float offset = 0f;
    /**
     * 显示索引
     */
    public int sIndex;
    /**
     * 显示时的偏移量
     */
    public float sOffset;

    /**
     * 显示数量
     */
    public int sCount;

    /**
     * 单个总宽度
     */
    public float cellWS;
    /**
     * 间隔占宽度比例
     */
    public float cellSR = 0.3F;
    /**
     * 间隔最小宽度
     */
    int cellSMin;
    /**
     * 柱子间间隔
     */
    public float cellS;
    /**
     * 红绿柱宽
     */
    public float cellW;
    /**
     * 分隔线宽度
     */
    public int strokeWidth;

    /**
     * 蜡烛顶部空白
     */
    public int iSpaceTop;
    /**
     * 蜡烛底部空白
     */
    public int iSpaceBottom;

    /**
     * x 轴尺寸
     */
    public int xAxisSize;
    /**
     * y 轴尺寸
     */
    public int yAxisSize;
    /**
     * x 轴文字数量
     */
    public int xAxisDensity;
    /**
     * y 轴文字数量
     */
    public int yAxisDensity;
    /**
     * 坐标文字
     */
    public int axisTextSize;
    /**
     * 通用文字大小
     */
    public int textSize;
    /**
     * 文字颜色
     */
    public int textColor;

    /**
     * 红色
     */
    public int colorUp;
    /**
     * 绿色
     */
    public int colorDown;

    /**
     * model size
     */
    public float width, height;

    void onSizeChange(float width, float height) {
        this.width = width;
        this.height = height;
        // Example: width 1080, yAxisSize 80, count 50 gives cellWS 20. cellS is max(6, cellSMin),
        // so cellW is 14 when cellSMin is at most 6.
        cellWS = (width - yAxisSize) / count;
        cellS = Math.max(cellWS * cellSR, cellSMin);
        cellW = cellWS - cellS;
    }

    /**
     * @param index 数据索引
     * @param type  -1 左缘，0 中点，1 右缘
     * @return x 偏移
     */
    public float getX(int index, int type) {
        // For index == sIndex with no sOffset, type -1 gives cellS/2 (left edge), 0 gives the bar
        // centre, and 1 gives cellS/2 + cellW.
        return (index - sIndex) * cellWS + cellS / 2f + (type + 1) * cellW / 2f - sOffset;
    }

    int touchTimeout = 500;

    float eventX = -1f, eventY = -1f;

    /**
     * 当前显示的位置索引
     */
    public int index = -1;

    /**
     * 汇率
     */
    public double exchangeRate = 1.0;

    /**
     * Read once from the application resources, so the App instance must exist before a model is
     * created.
     */
    public final int[] colors = App.getInstance().getResources().getIntArray(R.array.colorIndicator);

    /**
     * The colour array must be non-empty; its last entry serves as the accent colour.
     */
    public int colorAccent() { // 获取最后一个颜色
        return colors[colors.length - 1];
    }

    /**
     * 是否是对数坐标
     */
    public boolean logarithmic = false;
}
