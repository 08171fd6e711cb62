/*
 * Holds one person's medical profile as eight nullable strings. Values come in either through
 * setMedicalInfoItem or through a Parcel via CREATOR. writeToParcel and readFromParcel use the
 * same field order, so a round trip through a Parcel rebuilds an equal item. isEmpty reports
 * whether there is anything worth sending.
 */
package com.samsung.wearable.providers.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MedicalInfoItem implements Parcelable {
    private String medicalConditions;
    private String allergies;
    private String medication;
    private String bloodType;
    private String medicalNotes;
    private String address;
    private String organDonor;
    private String name;

    public MedicalInfoItem() {
    }

    /**
     * Used by CREATOR when unparcelling. The instance is filled entirely from the Parcel's current
     * read position.
     */
    public MedicalInfoItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcel strings are read by position only, so this order must match writeToParcel exactly.
     * Swapping two lines here would silently move, for example, allergies into medication.
     */
    private void readFromParcel(Parcel in) {
        medicalConditions = in.readString();
        allergies = in.readString();
        medication = in.readString();
        bloodType = in.readString();
        medicalNotes = in.readString();
        address = in.readString();
        organDonor = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings, and readString gives them back as null, so
        // unset fields survive the round trip.
        dest.writeString(medicalConditions);
        dest.writeString(allergies);
        dest.writeString(medication);
        dest.writeString(bloodType);
        dest.writeString(medicalNotes);
        dest.writeString(address);
        dest.writeString(organDonor);
        dest.writeString(name);
    }

    /**
     * Replaces all eight fields at once. There is no partial update, so a caller that wants to
     * keep an existing value must pass it back in.
     */
    public void setMedicalInfoItem(String medicalConditions, String allergies, String medication, String bloodType, String medicalNotes, String address, String organDonor, String name) {
        this.medicalConditions = medicalConditions;
        this.allergies = allergies;
        this.medication = medication;
        this.bloodType = bloodType;
        this.medicalNotes = medicalNotes;
        this.address = address;
        this.organDonor = organDonor;
        this.name = name;
    }

    public String getMedicalConditions() {
        return medicalConditions;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getMedication() {
        return medication;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public String getAddress() {
        return address;
    }

    public String getOrganDonor() {
        return organDonor;
    }

    public String getName() {
        return name;
    }

    /**
     * True only when every field is null or "", as TextUtils.isEmpty checks. A field holding only
     * a space counts as non-empty. The result is a boxed Boolean.
     */
    public Boolean isEmpty() {
        return TextUtils.isEmpty(medicalConditions) && TextUtils.isEmpty(allergies)
                && TextUtils.isEmpty(medication) && TextUtils.isEmpty(medicalNotes)
                && TextUtils.isEmpty(bloodType) && TextUtils.isEmpty(address)
                && TextUtils.isEmpty(organDonor) && TextUtils.isEmpty(name);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<MedicalInfoItem> CREATOR = new Creator<MedicalInfoItem>() {
        @Override
        public MedicalInfoItem createFromParcel(Parcel source) {
            return new MedicalInfoItem(source);
        }

        @Override
        public MedicalInfoItem[] newArray(int size) {
            return new MedicalInfoItem[size];
        }
    };
}
