/*
 * Groups the plain mutable item types of a web insight: Major, which owns a list of MajorContent,
 * and Normal. Every String field starts as an empty string, not null.
 */
package com.samsung.android.weather.domain.entity.web;

import java.util.List;

public class WXWebInsightContent {

    public static class Major {
        public String locationName = "";
        public String contentName = "";
        public String url = "";
        public String subUrl = "";
        public String imgUrl = "";
        public String reportDate = "";

        /**
         * Unlike the strings, this list has no default and is null until assigned.
         */
        public List<MajorContent> contents;
    }

    public static class MajorContent {
        public String title = "";
        public String description = "";
        public String subDescription = "";
    }

    public static class Normal {
        public String title = "";
        public String description  = "";
        public String url = "";
        public String imgUrl = "";
        public String reportDate = "";
    }
}
