// Stand-in for the account mobile-service SDK's profile API; no registry serves it. Nobody is signed in, so every fetch fails.
package com.samsung.android.sdk.mobileservice.profile;

import app.mobile.service.ServiceConnector;
import exceptions.AppException;
import profileinfo.NamedHandle;
import profileinfo.ProfileHandle;

public class ProfileApi {
    public ProfileApi(ServiceConnector session) {
    }

    public ProfileHandle getProfile() throws AppException {
        throw new AppException("not signed in");
    }

    public NamedHandle getProfileImageUrl() throws AppException {
        throw new AppException("not signed in");
    }
}
