// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin; the served one needs Google Play services): a signed-in Google account: its email, the scopes it granted and when its sign-in expires.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<String> grantedScopes;
    private final long expiresAt;

    public GoogleSignInAccount(String email, Set<String> grantedScopes, long expiresAt) {
        this.email = email;
        this.grantedScopes = new LinkedHashSet<>(grantedScopes);
        this.expiresAt = expiresAt;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        // Derives the id from the email's hash, unlike Google sign-in, which gives the account's
        // own Google id.
        return email == null ? null : Integer.toHexString(email.hashCode());
    }

    public Set<String> getGrantedScopes() {
        return Collections.unmodifiableSet(grantedScopes);
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public boolean isExpired() {
        return email == null || System.currentTimeMillis() >= expiresAt;
    }
}
