// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin; the served one needs Google Play services): the sign-in screen. It signs in with the account asked for or the first Google account on the device
// (AccountManager, type com.google), grants the scopes asked for for one hour, keeps the account and returns it as
// its result; with no Google account on the device it returns status 12501 (cancelled). Needs a manifest entry.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.HashSet;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SCOPES = "gms.signin.scopes";
    public static final String EXTRA_EMAIL = "gms.signin.email";
    public static final String EXTRA_STATUS = "gms.signin.status";
    public static final String EXTRA_EXPIRES = "gms.signin.expires";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wanted = getIntent().getStringExtra(EXTRA_EMAIL);
        String email = null;
        // Picks the first matching account and grants every scope asked for, with no chooser or
        // consent screen, unlike Google sign-in, which lets the user choose an account and decline
        // scopes.
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            if (wanted == null || wanted.equals(account.name)) {
                email = account.name;
                break;
            }
        }
        Intent result = new Intent();
        if (email == null) {
            result.putExtra(EXTRA_STATUS, 12501);
            setResult(RESULT_CANCELED, result);
        } else {
            ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
            long expires = System.currentTimeMillis() + 3600_000L;
            GoogleSignIn.store(this, new GoogleSignInAccount(email, scopes == null ? new HashSet<>() : new HashSet<>(scopes), expires));
            result.putExtra(EXTRA_STATUS, 0).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_EXPIRES, expires)
                    .putStringArrayListExtra(EXTRA_SCOPES, scopes == null ? new ArrayList<>() : scopes);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
