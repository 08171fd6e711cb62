/*
 * Pairs a ServiceHandle with an SDK Profile in public mutable fields, with a getter for the
 * profile.
 */
package profileinfo;

import com.samsung.android.sdk.mobileservice.profile.Profile;

import service.ServiceHandle;

public class ProfileHandle {
	public ServiceHandle handle;
	public Profile profile;

	public ProfileHandle(ServiceHandle handle, Profile profile) {
		this.handle = handle;
		this.profile = profile;
	}

	public Profile getProfile() {
		return this.profile;
	}
}
