// Stand-in for Google Fit (com.google.android.gms.fitness; not served): background recording subscriptions.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class RecordingClient {
    private final GoogleSignInAccount account;

    RecordingClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<List<Subscription>> listSubscriptions() {
        synchronized (FitStore.class) {
            ApiException e = FitStore.check(account, null);
            if (e != null) return Tasks.forException(e);
            return Tasks.forResult(new ArrayList<>(FitStore.of(FitStore.SUBSCRIPTIONS, account)));
        }
    }

    public Task<Void> subscribe(DataType dataType) {
        synchronized (FitStore.class) {
            ApiException e = FitStore.check(account, dataType);
            if (e != null) return Tasks.forException(e);
            List<Subscription> list = FitStore.of(FitStore.SUBSCRIPTIONS, account);
            boolean present = false;
            for (Subscription s : list) present |= s.getDataType() == dataType;
            if (!present) list.add(new Subscription(dataType));
            // The task is done at once here; with the real client, success is known only when the
            // returned task completes later.
            return Tasks.forResult(null);
        }
    }
}
