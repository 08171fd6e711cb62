// Stand-in for the vendor pedometer library's user profile: height in cm, weight in kg and gender.
package com.sec.pedometer;

public class UserInfo {
    final float height;
    final float weight;
    final int gender;

    public UserInfo(float height, float weight, int gender) {
        this.height = height;
        this.weight = weight;
        this.gender = gender;
    }
}
