package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * Food record whose fields stay null until set, because every one is a boxed type. The class adds
 * no checks, ranges or defaults of its own beyond what CommonTrackerData holds.
 */
public class FoodInfo extends CommonTrackerData {
    @SerializedName("added_sugar")
    private Float               mAddedSugar;
    @SerializedName("calcium")
    private Float               mCalcium;
    @SerializedName("calorie")
    private Float               mCalorie;
    @SerializedName("carbohydrate")
    private Float               mCarbohydrate;
    @SerializedName("cholesterol")
    private Float               mCholesterol;
    /**
     * Integer, unlike the Float nutrient fields, so a fractional default serving count cannot be
     * stored here.
     */
    @SerializedName("default_number_of_serving_unit")
    private Integer             mDefaultNumberOfServingUnit;
    @SerializedName("description")
    private String              mDescription;
    @SerializedName("dietary_fiber")
    private Float               mDietaryFiber;
    @SerializedName("info_provider")
    private String              mInfoProvider;
    @SerializedName("iron")
    private Float               mIron;
    /**
     * Integer amount that pairs with the text unit in mMetricServingUnit. The two are set
     * separately and nothing keeps them consistent.
     */
    @SerializedName("metric_serving_amount")
    private Integer             mMetricServingAmount;
    @SerializedName("metric_serving_unit")
    private String              mMetricServingUnit;
    /**
     * The annotation string is spelled monosaturated_fat, and polysaturated_fat below follows the
     * same spelling. Keep the field, accessor and annotation names aligned when renaming.
     */
    @SerializedName("monosaturated_fat")
    private Float               mMonosaturatedFat;
    @SerializedName("name")
    private String              mName;
    @SerializedName("polysaturated_fat")
    private Float               mPolysaturatedFat;
    @SerializedName("potassium")
    private Float               mPotassium;
    @SerializedName("protein")
    private Float               mProtein;
    /**
     * Held as a String, and no format or uniqueness is enforced here.
     */
    @SerializedName("provider_food_id")
    private String              mProviderFoodId;
    @SerializedName("saturated_fat")
    private Float               mSaturatedFat;
    @SerializedName("serving_description")
    private String              mServingDescription;
    @SerializedName("sodium")
    private Float               mSodium;
    @SerializedName("sugar")
    private Float               mSugar;
    @SerializedName("total_fat")
    private Float               mTotalFat;
    @SerializedName("trans_fat")
    private Float               mTransFat;
    /**
     * Stored exactly as given. Nothing here derives it from mCalorie or the serving fields, so
     * changing the calorie value does not update it.
     */
    @SerializedName("unit_count_per_calorie")
    private Float               mUnitCountPerCalorie;
    @SerializedName("vitamin_a")
    private Float               mVitaminA;
    @SerializedName("vitamin_c")
    private Float               mVitaminC;
    @SerializedName("vitamin_d")
    private Float               mVitaminD;


    /**
     * @return The addedSugar
     */
    public Float getAddedSugar() {
        // Getters return the stored value directly and may return null. Unboxing into a float
        // before a null check throws NullPointerException.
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
     * @return The defaultNumberOfServingUnit
     */
    public Integer getDefaultNumberOfServingUnit() {
        // May be null when unset, so check it before any int arithmetic.
        return mDefaultNumberOfServingUnit;
    }


    /**
     * @return The description
     */
    public String getDescription() {
        return mDescription;
    }


    /**
     * @return The dietaryFiber
     */
    public Float getDietaryFiber() {
        return mDietaryFiber;
    }


    /**
     * @return The infoProvider
     */
    public String getInfoProvider() {
        return mInfoProvider;
    }


    /**
     * @return The iron
     */
    public Float getIron() {
        return mIron;
    }


    /**
     * @return The metricServingAmount
     */
    public Integer getMetricServingAmount() {
        // May be null when unset, so check it before combining it with the serving unit.
        return mMetricServingAmount;
    }


    /**
     * @return The metricServingUnit
     */
    public String getMetricServingUnit() {
        return mMetricServingUnit;
    }


    /**
     * @return The monosaturatedFat
     */
    public Float getMonosaturatedFat() {
        return mMonosaturatedFat;
    }


    /**
     * @return The name
     */
    public String getName() {
        return mName;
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
     * @return The providerFoodId
     */
    public String getProviderFoodId() {
        return mProviderFoodId;
    }


    /**
     * @return The saturatedFat
     */
    public Float getSaturatedFat() {
        return mSaturatedFat;
    }


    /**
     * @return The servingDescription
     */
    public String getServingDescription() {
        return mServingDescription;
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
     * @return The unitCountPerCalorie
     */
    public Float getUnitCountPerCalorie() {
        return mUnitCountPerCalorie;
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
        // Setters accept null and do no range checks, so negative or NaN amounts are kept as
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
     * @param defaultNumberOfServingUnit The default_number_of_serving_unit
     */
    public void setDefaultNumberOfServingUnit(Integer defaultNumberOfServingUnit) {
        this.mDefaultNumberOfServingUnit = defaultNumberOfServingUnit;
    }


    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }


    /**
     * @param dietaryFiber The dietary_fiber
     */
    public void setDietaryFiber(Float dietaryFiber) {
        this.mDietaryFiber = dietaryFiber;
    }


    /**
     * @param infoProvider The info_provider
     */
    public void setInfoProvider(String infoProvider) {
        this.mInfoProvider = infoProvider;
    }


    /**
     * @param iron The iron
     */
    public void setIron(Float iron) {
        this.mIron = iron;
    }


    /**
     * @param metricServingAmount The metric_serving_amount
     */
    public void setMetricServingAmount(Integer metricServingAmount) {
        this.mMetricServingAmount = metricServingAmount;
    }


    /**
     * @param metricServingUnit The metric_serving_unit
     */
    public void setMetricServingUnit(String metricServingUnit) {
        this.mMetricServingUnit = metricServingUnit;
    }


    /**
     * @param monosaturatedFat The monosaturated_fat
     */
    public void setMonosaturatedFat(Float monosaturatedFat) {
        this.mMonosaturatedFat = monosaturatedFat;
    }


    /**
     * @param name The name
     */
    public void setName(String name) {
        this.mName = name;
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
     * @param providerFoodId The provider_food_id
     */
    public void setProviderFoodId(String providerFoodId) {
        this.mProviderFoodId = providerFoodId;
    }


    /**
     * @param saturatedFat The saturated_fat
     */
    public void setSaturatedFat(Float saturatedFat) {
        this.mSaturatedFat = saturatedFat;
    }


    /**
     * @param servingDescription The serving_description
     */
    public void setServingDescription(String servingDescription) {
        this.mServingDescription = servingDescription;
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
     * @param unitCountPerCalorie The unit_count_per_calorie
     */
    public void setUnitCountPerCalorie(Float unitCountPerCalorie) {
        this.mUnitCountPerCalorie = unitCountPerCalorie;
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
