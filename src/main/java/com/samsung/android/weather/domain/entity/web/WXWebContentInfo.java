/*
 * Describes one web content item with title, image, url and description strings, read through
 * getters from a Param that the Builder fills. It defines no equals or hashCode, so two items
 * compare by identity.
 */
package com.samsung.android.weather.domain.entity.web;

public class WXWebContentInfo {
    Param data;
    public WXWebContentInfo(Param data) {
        this.data = data;
    }

    public String getTitle() {
        return data.title;
    }

    public String getImage() {
        return data.image;
    }

    public String getUrl() {
        return data.url;
    }

    public String getDescription() {
        return data.description;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null instead of failing.
        return "WXWebContentInfo {"
                + "title=" + data.title
                + ", image=" + data.image
                + ", url=" + data.url
                + ", description=" + data.description
                + "}";
    }

    public static class Param {
        protected String title;
        protected String image;
        protected String url;
        protected String description;
    }

    public static class Builder {
        Param data;

        public Builder() {
            data = new Param();
        }

        public Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public Builder setImage(String image) {
            data.image = image;
            return this;
        }

        public Builder setUrl(String url) {
            data.url = url;
            return this;
        }

        public Builder setDescription(String description) {
            data.description = description;
            return this;
        }

        /**
         * The Builder's own Param is shared with the result, so setters called later on this
         * Builder reach the built item too.
         */
        public WXWebContentInfo build() {
            return new WXWebContentInfo(data);
        }
    }
}
