// Stand-in for Google Fit (com.google.android.gms.fitness; not served): the Fit clients for an account. Their calls succeed when the account is signed in, not expired and granted
// write access to the data type (sleep sessions: the sleep segment type); else they fail with status 4 (sign-in
// required) or 5000 (permission missing). What they take is kept in FitStore, per account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    /**
     * The context is ignored in this stub; the real clients are built on it and call Google Play
     * services.
     */
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(account);
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(account);
    }
}
