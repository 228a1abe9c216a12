// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin; the served one needs Google Play services): sign-in goes through SignInHubActivity, which signs in with the first Google account on the device
// (AccountManager, type com.google) and grants what was asked; the account is kept in the app's preferences, so
// getAccountForExtension and hasPermissions answer from what was granted.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static final String PREFS = "gms_signin_standin";

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new ApiException(12501, "sign in cancelled"));
        int status = data.getIntExtra(SignInHubActivity.EXTRA_STATUS, 12501);
        if (status != 0) return Tasks.forException(new ApiException(status, "sign in failed"));
        ArrayList<String> scopes = data.getStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES);
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                scopes == null ? Collections.emptySet() : new HashSet<>(scopes), data.getLongExtra(SignInHubActivity.EXTRA_EXPIRES, 0)));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = p.getString("email", null);
        if (email == null) return null;
        return new GoogleSignInAccount(email, p.getStringSet("scopes", Collections.emptySet()), p.getLong("expires", 0));
    }

    /** the signed-in account, or one with no email and no scopes when nobody signed in */
    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        return account != null ? account : new GoogleSignInAccount(null, Collections.emptySet(), 0);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getScopes());
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        Set<String> scopes = new HashSet<>(extension.getScopes());
        if (account != null) scopes.addAll(account.getGrantedScopes());
        // Asks again for the new scopes together with those already granted; SignInHubActivity
        // then grants them all with no consent screen, unlike Google sign-in, which asks the user.
        Intent intent = new Intent(activity, SignInHubActivity.class)
                .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, new ArrayList<>(scopes));
        if (account != null && account.getEmail() != null) intent.putExtra(SignInHubActivity.EXTRA_EMAIL, account.getEmail());
        activity.startActivityForResult(intent, requestCode);
    }

    /** keeps the account SignInHubActivity signed in */
    public static void store(Context context, GoogleSignInAccount account) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("email", account.getEmail())
                .putStringSet("scopes", new HashSet<>(account.getGrantedScopes()))
                .putLong("expires", account.getExpiresAt())
                .apply();
    }
}
