/*
 * Gson data holder that maps one alert object from a remote JSON response onto typed fields, each
 * bound to its exact, case-sensitive key through @SerializedName. Times arrive and stay as strings
 * or integers and are never parsed, so any date math, zone handling or ordering is left to the
 * caller. Scalar fields use wrapper types and are null whenever their key is absent, while the two
 * nested lists start empty and hold TwcCategory and TwcResponseType items. Getters and setters
 * only read and write the fields, with no checks, copies or conversions.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TwcAlert{

    /**
     * Boxed Integer, so an absent or null key leaves it null, and unboxing it into an int then
     * throws NullPointerException; the same holds for messageTypeCode, urgencyCode and
     * severityCode.
     */
    @SerializedName("certaintyCode")
    @Expose
    private Integer certaintyCode;

    /**
     * Kept as the raw text sent in the JSON and never parsed here; the matching time-zone string
     * is held separately in effectiveTimeLocalTimeZone, so the two must be read together.
     */
    @SerializedName("effectiveTimeLocal")
    @Expose
    private String effectiveTimeLocal;

    @SerializedName("messageType")
    @Expose
    private String messageType;

    @SerializedName("eventTrackingNumber")
    @Expose
    private String eventTrackingNumber;

    @SerializedName("officeName")
    @Expose
    private String officeName;

    @SerializedName("certainty")
    @Expose
    private String certainty;

    @SerializedName("expireTimeLocal")
    @Expose
    private String expireTimeLocal;

    @SerializedName("messageTypeCode")
    @Expose
    private Integer messageTypeCode;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string, a Double
     * for any number, a Boolean, a list or a map. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("officeAdminDistrict")
    @Expose
    private Object officeAdminDistrict;

    @SerializedName("officeAdminDistrictCode")
    @Expose
    private String officeAdminDistrictCode;

    @SerializedName("officeCode")
    @Expose
    private String officeCode;

    @SerializedName("eventDescription")
    @Expose
    private String eventDescription;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("urgency")
    @Expose
    private String urgency;

    @SerializedName("adminDistrict")
    @Expose
    private String adminDistrict;

    @SerializedName("areaId")
    @Expose
    private String areaId;

    @SerializedName("urgencyCode")
    @Expose
    private Integer urgencyCode;

    @SerializedName("onsetTimeLocal")
    @Expose
    private String onsetTimeLocal;

    @SerializedName("adminDistrictCode")
    @Expose
    private String adminDistrictCode;

    @SerializedName("detailKey")
    @Expose
    private String detailKey;

    @SerializedName("officeCountryCode")
    @Expose
    private String officeCountryCode;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("areaName")
    @Expose
    private String areaName;

    @SerializedName("severityCode")
    @Expose
    private Integer severityCode;

    @SerializedName("expireTimeLocalTimeZone")
    @Expose
    private String expireTimeLocalTimeZone;

    /**
     * Starts as an empty list, so a response without this key still yields an empty list. An
     * explicit JSON null, or setCategories(null), replaces it with null, so callers cannot assume
     * it is non-null.
     */
    @SerializedName("categories")
    @Expose
    private List<TwcCategory> categories = new ArrayList<>();

    @SerializedName("significance")
    @Expose
    private String significance;

    @SerializedName("phenomena")
    @Expose
    private String phenomena;

    @SerializedName("identifier")
    @Expose
    private String identifier;

    @SerializedName("headlineText")
    @Expose
    private String headlineText;

    /**
     * Boxed Double, null when absent; latitude is a separate field, so either coordinate can be
     * present without the other.
     */
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("effectiveTimeLocalTimeZone")
    @Expose
    private String effectiveTimeLocalTimeZone;

    /**
     * Untyped like officeAdminDistrict. A JSON object here arrives as a map of keys to values, and
     * any number inside it becomes a Double even when written as a whole number, so 3 arrives as
     * 3.0.
     */
    @SerializedName("flood")
    @Expose
    private Object flood;

    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;

    /**
     * Gson reads this as an int, so the JSON value must be a whole number between -2147483648 and
     * 2147483647. A fractional or larger number makes Gson throw JsonSyntaxException and abandon
     * the whole parse.
     */
    @SerializedName("processTimeUTC")
    @Expose
    private Integer processTimeUTC;

    /**
     * Plain string; no check is made here that it names a real time zone.
     */
    @SerializedName("ianaTimeZone")
    @Expose
    private String ianaTimeZone;

    @SerializedName("severity")
    @Expose
    private String severity;

    /**
     * Same empty-list default as categories; Gson builds a TwcResponseType from each array entry
     * and keeps them in array order.
     */
    @SerializedName("responseTypes")
    @Expose
    private List<TwcResponseType> responseTypes = new ArrayList<>();

    @SerializedName("issueTimeLocalTimeZone")
    @Expose
    private String issueTimeLocalTimeZone;

    @SerializedName("countryName")
    @Expose
    private String countryName;

    @SerializedName("areaTypeCode")
    @Expose
    private String areaTypeCode;

    @SerializedName("onsetTimeLocalTimeZone")
    @Expose
    private String onsetTimeLocalTimeZone;

    /**
     * Same int range rule as processTimeUTC: an out-of-range value fails the parse of the whole
     * response, not just this field.
     */
    @SerializedName("expireTimeUTC")
    @Expose
    private Integer expireTimeUTC;

    @SerializedName("productIdentifier")
    @Expose
    private String productIdentifier;

    @SerializedName("issueTimeLocal")
    @Expose
    private String issueTimeLocal;

    /**
     * Null when absent, and no range check is applied, so any number the JSON holds is stored as
     * is.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    public String getAdminDistrict(){
        return adminDistrict;
    }

    public String getAdminDistrictCode(){
        return adminDistrictCode;
    }

    public String getAreaId(){
        return areaId;
    }

    public String getAreaName(){
        return areaName;
    }

    public String getAreaTypeCode(){
        return areaTypeCode;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this alert.
     */
    public List<TwcCategory> getCategories(){
        return categories;
    }

    public String getCertainty(){
        return certainty;
    }

    public Integer getCertaintyCode(){
        return certaintyCode;
    }

    public String getCountryCode(){
        return countryCode;
    }

    public String getCountryName(){
        return countryName;
    }

    public String getDetailKey(){
        return detailKey;
    }

    public String getDisclaimer(){
        return disclaimer;
    }

    public String getEffectiveTimeLocal(){
        return effectiveTimeLocal;
    }

    public String getEffectiveTimeLocalTimeZone(){
        return effectiveTimeLocalTimeZone;
    }

    public String getEventDescription(){
        return eventDescription;
    }

    public String getEventTrackingNumber(){
        return eventTrackingNumber;
    }

    public String getExpireTimeLocal(){
        return expireTimeLocal;
    }

    public String getExpireTimeLocalTimeZone(){
        return expireTimeLocalTimeZone;
    }

    /**
     * Returns null rather than 0 when the key was missing, so check it before comparing against a
     * current time.
     */
    public Integer getExpireTimeUTC(){
        return expireTimeUTC;
    }

    public Object getFlood(){
        return flood;
    }

    public String getHeadlineText(){
        return headlineText;
    }

    public String getIanaTimeZone(){
        return ianaTimeZone;
    }

    public String getIdentifier(){
        return identifier;
    }

    public String getIssueTimeLocal(){
        return issueTimeLocal;
    }

    public String getIssueTimeLocalTimeZone(){
        return issueTimeLocalTimeZone;
    }

    public Double getLatitude(){
        return latitude;
    }

    public Double getLongitude(){
        return longitude;
    }

    public String getMessageType(){
        return messageType;
    }

    public Integer getMessageTypeCode(){
        return messageTypeCode;
    }

    public Object getOfficeAdminDistrict(){
        return officeAdminDistrict;
    }

    public String getOfficeAdminDistrictCode(){
        return officeAdminDistrictCode;
    }

    public String getOfficeCode(){
        return officeCode;
    }

    public String getOfficeCountryCode(){
        return officeCountryCode;
    }

    public String getOfficeName(){
        return officeName;
    }

    public String getOnsetTimeLocal(){
        return onsetTimeLocal;
    }

    public String getOnsetTimeLocalTimeZone(){
        return onsetTimeLocalTimeZone;
    }

    public String getPhenomena(){
        return phenomena;
    }

    public Integer getProcessTimeUTC(){
        return processTimeUTC;
    }

    public String getProductIdentifier(){
        return productIdentifier;
    }

    /**
     * Same shared-reference behavior as getCategories: the caller gets the live list held by this
     * alert.
     */
    public List<TwcResponseType> getResponseTypes(){
        return responseTypes;
    }

    public String getSeverity(){
        return severity;
    }

    public Integer getSeverityCode(){
        return severityCode;
    }

    public String getSignificance(){
        return significance;
    }

    public String getSource(){
        return source;
    }

    public String getUrgency(){
        return urgency;
    }

    public Integer getUrgencyCode(){
        return urgencyCode;
    }

    public void setAdminDistrict(String adminDistrict){
        this.adminDistrict = adminDistrict;
    }

    public void setAdminDistrictCode(String adminDistrictCode){
        this.adminDistrictCode = adminDistrictCode;
    }

    public void setAreaId(String areaId){
        this.areaId = areaId;
    }

    public void setAreaName(String areaName){
        this.areaName = areaName;
    }

    public void setAreaTypeCode(String areaTypeCode){
        this.areaTypeCode = areaTypeCode;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through getCategories; passing null makes getCategories return null.
     */
    public void setCategories(List<TwcCategory> categories){
        this.categories = categories;
    }

    public void setCertainty(String certainty){
        this.certainty = certainty;
    }

    public void setCertaintyCode(Integer certaintyCode){
        this.certaintyCode = certaintyCode;
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName){
        this.countryName = countryName;
    }

    public void setDetailKey(String detailKey){
        this.detailKey = detailKey;
    }

    public void setDisclaimer(String disclaimer){
        this.disclaimer = disclaimer;
    }

    public void setEffectiveTimeLocal(String effectiveTimeLocal){
        this.effectiveTimeLocal = effectiveTimeLocal;
    }

    public void setEffectiveTimeLocalTimeZone(String effectiveTimeLocalTimeZone){
        this.effectiveTimeLocalTimeZone = effectiveTimeLocalTimeZone;
    }

    public void setEventDescription(String eventDescription){
        this.eventDescription = eventDescription;
    }

    public void setEventTrackingNumber(String eventTrackingNumber){
        this.eventTrackingNumber = eventTrackingNumber;
    }

    public void setExpireTimeLocal(String expireTimeLocal){
        this.expireTimeLocal = expireTimeLocal;
    }

    public void setExpireTimeLocalTimeZone(String expireTimeLocalTimeZone){
        this.expireTimeLocalTimeZone = expireTimeLocalTimeZone;
    }

    public void setExpireTimeUTC(Integer expireTimeUTC){
        this.expireTimeUTC = expireTimeUTC;
    }

    public void setFlood(Object flood){
        this.flood = flood;
    }

    public void setHeadlineText(String headlineText){
        this.headlineText = headlineText;
    }

    public void setIanaTimeZone(String ianaTimeZone){
        this.ianaTimeZone = ianaTimeZone;
    }

    public void setIdentifier(String identifier){
        this.identifier = identifier;
    }

    public void setIssueTimeLocal(String issueTimeLocal){
        this.issueTimeLocal = issueTimeLocal;
    }

    public void setIssueTimeLocalTimeZone(String issueTimeLocalTimeZone){
        this.issueTimeLocalTimeZone = issueTimeLocalTimeZone;
    }

    public void setLatitude(Double latitude){
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude){
        this.longitude = longitude;
    }

    public void setMessageType(String messageType){
        this.messageType = messageType;
    }

    public void setMessageTypeCode(Integer messageTypeCode){
        this.messageTypeCode = messageTypeCode;
    }

    /**
     * Accepts any Object, so a caller can store a shape different from what Gson would produce;
     * readers of getOfficeAdminDistrict must still check its type.
     */
    public void setOfficeAdminDistrict(Object officeAdminDistrict){
        this.officeAdminDistrict = officeAdminDistrict;
    }

    public void setOfficeAdminDistrictCode(String officeAdminDistrictCode){
        this.officeAdminDistrictCode = officeAdminDistrictCode;
    }

    public void setOfficeCode(String officeCode){
        this.officeCode = officeCode;
    }

    public void setOfficeCountryCode(String officeCountryCode){
        this.officeCountryCode = officeCountryCode;
    }

    public void setOfficeName(String officeName){
        this.officeName = officeName;
    }

    public void setOnsetTimeLocal(String onsetTimeLocal){
        this.onsetTimeLocal = onsetTimeLocal;
    }

    public void setOnsetTimeLocalTimeZone(String onsetTimeLocalTimeZone){
        this.onsetTimeLocalTimeZone = onsetTimeLocalTimeZone;
    }

    public void setPhenomena(String phenomena){
        this.phenomena = phenomena;
    }

    public void setProcessTimeUTC(Integer processTimeUTC){
        this.processTimeUTC = processTimeUTC;
    }

    public void setProductIdentifier(String productIdentifier){
        this.productIdentifier = productIdentifier;
    }

    /**
     * Stores the reference as given, like setCategories, with no null check.
     */
    public void setResponseTypes(List<TwcResponseType> responseTypes){
        this.responseTypes = responseTypes;
    }

    public void setSeverity(String severity){
        this.severity = severity;
    }

    public void setSeverityCode(Integer severityCode){
        this.severityCode = severityCode;
    }

    public void setSignificance(String significance){
        this.significance = significance;
    }

    public void setSource(String source){
        this.source = source;
    }

    public void setUrgency(String urgency){
        this.urgency = urgency;
    }

    public void setUrgencyCode(Integer urgencyCode){
        this.urgencyCode = urgencyCode;
    }

}
