/*
 * Holds one config entry that pairs a sales code with a block flag and a list of content strings.
 * Builder fills a single Param, and build() hands that same Param to the new object, which keeps
 * no copy of its own.
 */
package com.samsung.android.weather.domain.entity.config;

import java.util.List;

public class WXDisputeContent {
    /**
     * This is shared with the Builder that made it, so setter calls on that Builder after build()
     * show through these getters.
     */
    Param param;

    private WXDisputeContent(Param param) {
        this.param = param;
    }

    public List<String> getContents() {
        return param.contents;
    }

    public String getSalesCode() {
        return param.salesCode;
    }

    /**
     * This is false when setBlockContent was never called, since the boolean field starts at its
     * default.
     */
    public boolean isBlockContent() {
        return param.blockContent;
    }


    public static class Param {
        String salesCode;
        boolean blockContent;
        List<String> contents;


        @Override
        public String toString() {
            // A null list prints as the text null instead of throwing.
            return "salesCode='" + salesCode +
                    ", blockContent='" + blockContent +
                    ", contents'" + (contents == null ? null : contents.toString()) + '\'';
        }
    }

    public static class Builder {
        Param param = new Param();

        public Builder setSalesCode(String salesCode) {
            param.salesCode = salesCode;
            return this;
        }

        public Builder setBlockContent(boolean blockContent) {
            param.blockContent = blockContent;
            return this;
        }

        public Builder setContents(List<String> contents) {
            param.contents = contents;
            return this;
        }

        public WXDisputeContent build() {
            return new WXDisputeContent(param);
        }
    }


    @Override
    public String toString() {
        return "WXTopBannerConfig {" +
                (param != null ? param.toString() : "") + '\'' +
                '}';
    }
}
