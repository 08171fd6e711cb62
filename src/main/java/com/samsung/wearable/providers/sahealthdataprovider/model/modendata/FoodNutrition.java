package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * Nutrient totals that share most field names with FoodInfo. This class adds meal_type and title
 * and has no serving, provider or id fields. The two classes are independent, so a change to one
 * is not mirrored in the other.
 */
public class FoodNutrition extends CommonTrackerData {
    @SerializedName("added_sugar")
    private Float   mAddedSugar;
    @SerializedName("calcium")
    private Float   mCalcium;
    @SerializedName("calorie")
    private Float   mCalorie;
    @SerializedName("carbohydrate")
    private Float   mCarbohydrate;
    @SerializedName("cholesterol")
    private Float   mCholesterol;
    @SerializedName("dietary_fiber")
    private Float   mDietaryFiber;
    @SerializedName("iron")
    private Float   mIron;
    /**
     * Integer code with the same name and type as in FoodIntake. No allowed range is checked here.
     */
    @SerializedName("meal_type")
    private Integer mMealType;
    /**
     * Uses the same monosaturated_fat and polysaturated_fat spelling as FoodInfo. Keep annotation
     * strings and accessor names in step if either changes.
     */
    @SerializedName("monosaturated_fat")
    private Float   mMonosaturatedFat;
    @SerializedName("polysaturated_fat")
    private Float   mPolysaturatedFat;
    @SerializedName("potassium")
    private Float   mPotassium;
    @SerializedName("protein")
    private Float   mProtein;
    @SerializedName("saturated_fat")
    private Float   mSaturatedFat;
    @SerializedName("sodium")
    private Float   mSodium;
    @SerializedName("sugar")
    private Float   mSugar;
    /**
     * Named title here, where FoodInfo and FoodIntake use name for their text label.
     */
    @SerializedName("title")
    private String  mTitle;
    @SerializedName("total_fat")
    private Float   mTotalFat;
    @SerializedName("trans_fat")
    private Float   mTransFat;
    @SerializedName("vitamin_a")
    private Float   mVitaminA;
    @SerializedName("vitamin_c")
    private Float   mVitaminC;
    @SerializedName("vitamin_d")
    private Float   mVitaminD;


    /**
     * @return The addedSugar
     */
    public Float getAddedSugar() {
        // Getters may return null for any field that was never set. Unboxing to a primitive before
        // checking throws NullPointerException.
        return mAddedSugar;
    }


    /**
     * @return The calcium
     */
    public Float getCalcium() {
        return mCalcium;
    }


    /**
     * @return The calorie
     */
    public Float getCalorie() {
        return mCalorie;
    }


    /**
     * @return The carbohydrate
     */
    public Float getCarbohydrate() {
        return mCarbohydrate;
    }


    /**
     * @return The cholesterol
     */
    public Float getCholesterol() {
        return mCholesterol;
    }


    /**
     * @return The dietaryFiber
     */
    public Float getDietaryFiber() {
        return mDietaryFiber;
    }


    /**
     * @return The iron
     */
    public Float getIron() {
        return mIron;
    }


    /**
     * @return The mealType
     */
    public Integer getMealType() {
        // Returns null when unset, so compare with equals rather than ==, since == on Integer
        // compares references.
        return mMealType;
    }


    /**
     * @return The monosaturatedFat
     */
    public Float getMonosaturatedFat() {
        return mMonosaturatedFat;
    }


    /**
     * @return The polysaturatedFat
     */
    public Float getPolysaturatedFat() {
        return mPolysaturatedFat;
    }


    /**
     * @return The potassium
     */
    public Float getPotassium() {
        return mPotassium;
    }


    /**
     * @return The protein
     */
    public Float getProtein() {
        return mProtein;
    }


    /**
     * @return The saturatedFat
     */
    public Float getSaturatedFat() {
        return mSaturatedFat;
    }


    /**
     * @return The sodium
     */
    public Float getSodium() {
        return mSodium;
    }


    /**
     * @return The sugar
     */
    public Float getSugar() {
        return mSugar;
    }


    /**
     * @return The title
     */
    public String getTitle() {
        return mTitle;
    }


    /**
     * @return The totalFat
     */
    public Float getTotalFat() {
        return mTotalFat;
    }


    /**
     * @return The transFat
     */
    public Float getTransFat() {
        return mTransFat;
    }


    /**
     * @return The vitaminA
     */
    public Float getVitaminA() {
        return mVitaminA;
    }


    /**
     * @return The vitaminC
     */
    public Float getVitaminC() {
        return mVitaminC;
    }


    /**
     * @return The vitaminD
     */
    public Float getVitaminD() {
        return mVitaminD;
    }


    /**
     * @param addedSugar The added_sugar
     */
    public void setAddedSugar(Float addedSugar) {
        // Setters accept null and perform no range checks. A negative or NaN value is stored as
        // given.
        this.mAddedSugar = addedSugar;
    }


    /**
     * @param calcium The calcium
     */
    public void setCalcium(Float calcium) {
        this.mCalcium = calcium;
    }


    /**
     * @param calorie The calorie
     */
    public void setCalorie(Float calorie) {
        this.mCalorie = calorie;
    }


    /**
     * @param carbohydrate The carbohydrate
     */
    public void setCarbohydrate(Float carbohydrate) {
        this.mCarbohydrate = carbohydrate;
    }


    /**
     * @param cholesterol The cholesterol
     */
    public void setCholesterol(Float cholesterol) {
        this.mCholesterol = cholesterol;
    }


    /**
     * @param dietaryFiber The dietary_fiber
     */
    public void setDietaryFiber(Float dietaryFiber) {
        this.mDietaryFiber = dietaryFiber;
    }


    /**
     * @param iron The iron
     */
    public void setIron(Float iron) {
        this.mIron = iron;
    }


    /**
     * @param mealType The meal_type
     */
    public void setMealType(Integer mealType) {
        this.mMealType = mealType;
    }


    /**
     * @param monosaturatedFat The monosaturated_fat
     */
    public void setMonosaturatedFat(Float monosaturatedFat) {
        this.mMonosaturatedFat = monosaturatedFat;
    }


    /**
     * @param polysaturatedFat The polysaturated_fat
     */
    public void setPolysaturatedFat(Float polysaturatedFat) {
        this.mPolysaturatedFat = polysaturatedFat;
    }


    /**
     * @param potassium The potassium
     */
    public void setPotassium(Float potassium) {
        this.mPotassium = potassium;
    }


    /**
     * @param protein The protein
     */
    public void setProtein(Float protein) {
        this.mProtein = protein;
    }


    /**
     * @param saturatedFat The saturated_fat
     */
    public void setSaturatedFat(Float saturatedFat) {
        this.mSaturatedFat = saturatedFat;
    }


    /**
     * @param sodium The sodium
     */
    public void setSodium(Float sodium) {
        this.mSodium = sodium;
    }


    /**
     * @param sugar The sugar
     */
    public void setSugar(Float sugar) {
        this.mSugar = sugar;
    }


    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }


    /**
     * @param totalFat The total_fat
     */
    public void setTotalFat(Float totalFat) {
        this.mTotalFat = totalFat;
    }


    /**
     * @param transFat The trans_fat
     */
    public void setTransFat(Float transFat) {
        this.mTransFat = transFat;
    }


    /**
     * @param vitaminA The vitamin_a
     */
    public void setVitaminA(Float vitaminA) {
        this.mVitaminA = vitaminA;
    }


    /**
     * @param vitaminC The vitamin_c
     */
    public void setVitaminC(Float vitaminC) {
        this.mVitaminC = vitaminC;
    }


    /**
     * @param vitaminD The vitamin_d
     */
    public void setVitaminD(Float vitaminD) {
        this.mVitaminD = vitaminD;
    }
}
