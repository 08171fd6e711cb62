/*
 * Gson data holder for a product lookup response: a list of products, each with model details and
 * image entries whose files are ProductFile objects, plus a separate list of plain strings read
 * from "unregistered".
 */
package com.samsung.scsp.odm.dos.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductInfo {

    @SerializedName("products")
    public List<Product> products;

    /**
     * Holds strings only, not Product objects, so these entries carry none of the model details
     * below.
     */
    @SerializedName("unregistered")
    public List<String> unregistered;

    public static class Product {
        @SerializedName("modelCode")
        public String modelCode;

        @SerializedName("modelName")
        public String modelName;

        @SerializedName("marketingName")
        public String marketingName;

        @SerializedName("division")
        public String division;

        @SerializedName("color")
        public String color;

        @SerializedName("keySpec")
        public String keySpec;

        @SerializedName("modifiedDate")
        public String modifiedDate;

        /**
         * Each image entry pairs a type and a name with its ProductFile.
         */
        @SerializedName("images")
        public List<Item> images;
    }

    public static class Item {

        @SerializedName("type")
        public String type;

        @SerializedName("name")
        public String name;

        @SerializedName("file")
        public ProductFile file;
    }
}
