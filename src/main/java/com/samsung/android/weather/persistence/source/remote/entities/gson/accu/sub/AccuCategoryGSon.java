package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * One air-and-pollen entry of a day: its name, value and category ({"Name", "Value", "Category",
 * "CategoryValue", "Type"}).
 */
public class AccuCategoryGSon {
    String Name;
    int Value;
    String Category;
    int CategoryValue;
    String Type;

    public String getName() {
        return Name;
    }

    public int getValue() {
        return Value;
    }

    public String getCategory() {
        return Category;
    }

    public int getCategoryValue() {
        return CategoryValue;
    }

    public String getType() {
        return Type;
    }
}
