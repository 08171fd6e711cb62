package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * One intake entry. mFoodInfoId is a plain String and is not checked against any FoodInfo
 * instance.
 */
public class FoodIntake extends CommonTrackerData {
    @c_2("amount")
    private Float   mAmount;
    @c_2("calorie")
    private Float   mCalorie;
    @c_2("comment")
    private String  mComment;
    @c_2("food_info_id")
    private String  mFoodInfoId;
    /**
     * Integer code with no range enforced here. FoodNutrition has a field with the same name and
     * type.
     */
    @c_2("meal_type")
    private Integer mMealType;
    @c_2("name")
    private String  mName;
    @c_2("unit")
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
