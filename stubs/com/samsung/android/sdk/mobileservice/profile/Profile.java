// Stand-in for the account mobile-service SDK's user profile; no registry serves it.
package com.samsung.android.sdk.mobileservice.profile;

public class Profile {
    private final Name name;

    public Profile(Name name) {
        this.name = name;
    }

    /** The account holder's name. */
    public Name b() {
        return name;
    }

    /** A person's name: a() the family name, b() the given name. */
    public static class Name {
        private final String givenName;
        private final String familyName;

        public Name(String givenName, String familyName) {
            this.givenName = givenName;
            this.familyName = familyName;
        }

        public String a() {
            return familyName;
        }

        public String b() {
            return givenName;
        }
    }
}
