package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Nutrient totals that share most field names with FoodInfo. This class adds meal_type and title
 * and has no serving, provider or id fields. The two classes are independent, so a change to one
 * is not mirrored in the other.
 */
public class FoodNutrition extends CommonTrackerData {
    @c_2("added_sugar")
    private Float   mAddedSugar;
    @c_2("calcium")
    private Float   mCalcium;
    @c_2("calorie")
    private Float   mCalorie;
    @c_2("carbohydrate")
    private Float   mCarbohydrate;
    @c_2("cholesterol")
    private Float   mCholesterol;
    @c_2("dietary_fiber")
    private Float   mDietaryFiber;
    @c_2("iron")
    private Float   mIron;
    /**
     * Integer code with the same name and type as in FoodIntake. No allowed range is checked here.
     */
    @c_2("meal_type")
    private Integer mMealType;
    /**
     * Uses the same monosaturated_fat and polysaturated_fat spelling as FoodInfo. Keep annotation
     * strings and accessor names in step if either changes.
     */
    @c_2("monosaturated_fat")
    private Float   mMonosaturatedFat;
    @c_2("polysaturated_fat")
    private Float   mPolysaturatedFat;
    @c_2("potassium")
    private Float   mPotassium;
    @c_2("protein")
    private Float   mProtein;
    @c_2("saturated_fat")
    private Float   mSaturatedFat;
    @c_2("sodium")
    private Float   mSodium;
    @c_2("sugar")
    private Float   mSugar;
    /**
     * Named title here, where FoodInfo and FoodIntake use name for their text label.
     */
    @c_2("title")
    private String  mTitle;
    @c_2("total_fat")
    private Float   mTotalFat;
    @c_2("trans_fat")
    private Float   mTransFat;
    @c_2("vitamin_a")
    private Float   mVitaminA;
    @c_2("vitamin_c")
    private Float   mVitaminC;
    @c_2("vitamin_d")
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
