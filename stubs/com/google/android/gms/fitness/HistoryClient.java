// Stand-in for Google Fit (com.google.android.gms.fitness; not served): inserts data sets into the account's history.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (FitStore.class) {
            ApiException e = FitStore.check(account, dataSet.getDataType());
            if (e != null) return Tasks.forException(e);
            FitStore.of(FitStore.DATA, account).add(dataSet);
            // The task is already complete when returned; the real client completes it later, once
            // Google Play services answers.
            return Tasks.forResult(null);
        }
    }
}
