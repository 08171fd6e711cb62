// Stand-in for the account mobile-service SDK's user profile; no registry serves it.
package com.samsung.android.sdk.mobileservice.profile;

public class Profile {
}
