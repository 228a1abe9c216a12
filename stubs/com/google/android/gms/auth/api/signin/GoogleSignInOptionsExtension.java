// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin; the served one needs Google Play services): extra permissions (scopes) an account is asked for, such as FitnessOptions.
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public interface GoogleSignInOptionsExtension {
    Set<String> getScopes();
}
