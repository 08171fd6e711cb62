/*
 * Mutable holder for one major insight item, its normal items, an update time and a major position
 * starting at 0.
 */
package com.samsung.android.weather.domain.entity.web;

import java.util.List;

public class WXWebInsight {
    public WXWebInsightContent.Major major;
    public List<WXWebInsightContent.Normal> normals;
    public long updateTime;
    public int majorPosition = 0;
}
