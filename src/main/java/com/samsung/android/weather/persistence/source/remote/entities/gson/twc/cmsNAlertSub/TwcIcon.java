/*
 * Holds one JSON object whose keys are the strings "0" through "21" plus "200" and "400", each
 * bound by Gson to its own String field. Gson fills the fields by reflection from the
 * @SerializedName keys, so the getters and setters serve only code that reads or builds the object
 * afterwards. A key missing from the JSON leaves its field null, and a key not in this list is
 * skipped by Gson's default handling.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcIcon {

    @SerializedName("0")
    @Expose
    private String iconCode0;
    @SerializedName("1")
    @Expose
    private String iconCode1;
    @SerializedName("2")
    @Expose
    private String iconCode2;
    @SerializedName("3")
    @Expose
    private String iconCode3;
    @SerializedName("4")
    @Expose
    private String iconCode4;
    @SerializedName("5")
    @Expose
    private String iconCode5;
    @SerializedName("6")
    @Expose
    private String iconCode6;
    @SerializedName("7")
    @Expose
    private String iconCode7;
    @SerializedName("8")
    @Expose
    private String iconCode8;
    @SerializedName("9")
    @Expose
    private String iconCode9;
    @SerializedName("10")
    @Expose
    private String iconCode10;
    @SerializedName("11")
    @Expose
    private String iconCode11;
    @SerializedName("12")
    @Expose
    private String iconCode12;
    @SerializedName("13")
    @Expose
    private String iconCode13;
    @SerializedName("14")
    @Expose
    private String iconCode14;
    @SerializedName("15")
    @Expose
    private String iconCode15;
    @SerializedName("16")
    @Expose
    private String iconCode16;
    @SerializedName("17")
    @Expose
    private String iconCode17;
    @SerializedName("18")
    @Expose
    private String iconCode18;
    @SerializedName("19")
    @Expose
    private String iconCode19;
    @SerializedName("20")
    @Expose
    private String iconCode20;
    @SerializedName("21")
    @Expose
    private String iconCode21;
    /**
     * The keys jump from "21" to "200" and "400", so a JSON key such as "22" or "100" has no field
     * and is dropped during parsing.
     */
    @SerializedName("200")
    @Expose
    private String iconCode200;
    @SerializedName("400")
    @Expose
    private String iconCode400;

    /**
     * Getters are named after the JSON key rather than the field, so get0 returns the value under
     * key "0" and get200 the value under key "200"; each returns null when that key was absent or
     * held JSON null.
     */
    public String get0() {
        return iconCode0;
    }

    /**
     * Setters only replace the field; Gson does not call them while parsing, so any logic added
     * here would not run during deserialization.
     */
    public void set0(String iconCode0) {
        this.iconCode0 = iconCode0;
    }

    public String get1() {
        return iconCode1;
    }

    public void set1(String iconCode1) {
        this.iconCode1 = iconCode1;
    }

    public String get2() {
        return iconCode2;
    }

    public void set2(String iconCode2) {
        this.iconCode2 = iconCode2;
    }

    public String get3() {
        return iconCode3;
    }

    public void set3(String iconCode3) {
        this.iconCode3 = iconCode3;
    }

    public String get4() {
        return iconCode4;
    }

    public void set4(String iconCode4) {
        this.iconCode4 = iconCode4;
    }

    public String get5() {
        return iconCode5;
    }

    public void set5(String iconCode5) {
        this.iconCode5 = iconCode5;
    }

    public String get6() {
        return iconCode6;
    }

    public void set6(String iconCode6) {
        this.iconCode6 = iconCode6;
    }

    public String get7() {
        return iconCode7;
    }

    public void set7(String iconCode7) {
        this.iconCode7 = iconCode7;
    }

    public String get8() {
        return iconCode8;
    }

    public void set8(String iconCode8) {
        this.iconCode8 = iconCode8;
    }

    public String get9() {
        return iconCode9;
    }

    public void set9(String iconCode9) {
        this.iconCode9 = iconCode9;
    }

    public String get10() {
        return iconCode10;
    }

    public void set10(String iconCode10) {
        this.iconCode10 = iconCode10;
    }

    public String get11() {
        return iconCode11;
    }

    public void set11(String iconCode11) {
        this.iconCode11 = iconCode11;
    }

    public String get12() {
        return iconCode12;
    }

    public void set12(String iconCode12) {
        this.iconCode12 = iconCode12;
    }

    public String get13() {
        return iconCode13;
    }

    public void set13(String iconCode13) {
        this.iconCode13 = iconCode13;
    }

    public String get14() {
        return iconCode14;
    }

    public void set14(String iconCode14) {
        this.iconCode14 = iconCode14;
    }

    public String get15() {
        return iconCode15;
    }

    public void set15(String iconCode15) {
        this.iconCode15 = iconCode15;
    }

    public String get16() {
        return iconCode16;
    }

    public void set16(String iconCode16) {
        this.iconCode16 = iconCode16;
    }

    public String get17() {
        return iconCode17;
    }

    public void set17(String iconCode17) {
        this.iconCode17 = iconCode17;
    }

    public String get18() {
        return iconCode18;
    }

    public void set18(String iconCode18) {
        this.iconCode18 = iconCode18;
    }

    public String get19() {
        return iconCode19;
    }

    public void set19(String iconCode19) {
        this.iconCode19 = iconCode19;
    }

    public String get20() {
        return iconCode20;
    }

    public void set20(String iconCode20) {
        this.iconCode20 = iconCode20;
    }

    public String get21() {
        return iconCode21;
    }

    public void set21(String iconCode21) {
        this.iconCode21 = iconCode21;
    }

    /**
     * get200 and get400 follow the same pattern; there are no accessors for keys between "21" and
     * "200".
     */
    public String get200() {
        return iconCode200;
    }

    public void set200(String iconCode200) {
        this.iconCode200 = iconCode200;
    }

    public String get400() {
        return iconCode400;
    }

    /**
     * When Gson serializes this object, a field left null is omitted from the output unless the
     * Gson instance enables serializeNulls.
     */
    public void set400(String iconCode400) {
        this.iconCode400 = iconCode400;
    }

}
