// Stand-in for Google Fit (com.google.android.gms.fitness; not served): inserts sessions into the account's history.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {
    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        synchronized (FitStore.class) {
            ApiException e = FitStore.check(account, DataType.TYPE_SLEEP_SEGMENT);
            if (e != null) return Tasks.forException(e);
            FitStore.of(FitStore.SESSIONS, account).add(request.getSession());
            // The stub completes the task at once, unlike the real client, which completes it
            // after Google Play services replies.
            return Tasks.forResult(null);
        }
    }
}
