package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * One intake entry. mFoodInfoId is a plain String and is not checked against any FoodInfo
 * instance.
 */
public class FoodIntake extends CommonTrackerData {
    @SerializedName("amount")
    private Float   mAmount;
    @SerializedName("calorie")
    private Float   mCalorie;
    @SerializedName("comment")
    private String  mComment;
    @SerializedName("food_info_id")
    private String  mFoodInfoId;
    /**
     * Integer code with no range enforced here. FoodNutrition has a field with the same name and
     * type.
     */
    @SerializedName("meal_type")
    private Integer mMealType;
    @SerializedName("name")
    private String  mName;
    @SerializedName("unit")
    private String  mUnit;


    /**
     * @return The amount
     */
    public Float getAmount() {
        // May be null. The amount and mUnit are independent fields, and nothing here converts
        // between units.
        return mAmount;
    }


    /**
     * @return The calorie
     */
    public Float getCalorie() {
        return mCalorie;
    }


    /**
     * @return The comment
     */
    public String getComment() {
        return mComment;
    }


    /**
     * @return The foodInfoId
     */
    public String getFoodInfoId() {
        return mFoodInfoId;
    }


    public Integer getMealType() {
        return mMealType;
    }


    /**
     * @return The name
     */
    public String getName() {
        return mName;
    }


    /**
     * @return The unit
     */
    public String getUnit() {
        return mUnit;
    }


    /**
     * @param amount The amount
     */
    public void setAmount(Float amount) {
        this.mAmount = amount;
    }


    /**
     * @param calorie The calorie
     */
    public void setCalorie(Float calorie) {
        this.mCalorie = calorie;
    }


    /**
     * @param comment The comment
     */
    public void setComment(String comment) {
        this.mComment = comment;
    }


    /**
     * @param foodInfoId The food_info_id
     */
    public void setFoodInfoId(String foodInfoId) {
        this.mFoodInfoId = foodInfoId;
    }


    public void setMealType(Integer mealType) {
        this.mMealType = mealType;
    }


    /**
     * @param name The name
     */
    public void setName(String name) {
        this.mName = name;
    }


    /**
     * @param unit The unit
     */
    public void setUnit(String unit) {
        this.mUnit = unit;
    }
}
