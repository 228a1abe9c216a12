// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin; the served one needs Google Play services): what a sign-in asks for (the profile, and the email if requested).
package com.google.android.gms.auth.api.signin;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(setOf("profile"));

    final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    private static Set<String> setOf(String s) {
        Set<String> set = new LinkedHashSet<>();
        set.add(s);
        return set;
    }

    public static final class Builder {
        private final Set<String> scopes;

        public Builder(GoogleSignInOptions base) {
            scopes = new LinkedHashSet<>(base.scopes);
        }

        public Builder requestEmail() {
            scopes.add("email");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
