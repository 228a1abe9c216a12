// Stand-in for Google Fit (com.google.android.gms.fitness; not served): what the Fit clients took, per account email, and the check every call makes.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps everything in memory for this process only, where Google Fit stores it with the account on
 * its servers.
 */
public final class FitStore {
    static final Map<String, List<Subscription>> SUBSCRIPTIONS = new HashMap<>();
    static final Map<String, List<DataSet>> DATA = new HashMap<>();
    static final Map<String, List<Session>> SESSIONS = new HashMap<>();

    /** null when the account may write the type, else the error */
    static ApiException check(GoogleSignInAccount account, DataType type) {
        if (account == null || account.isExpired()) return new ApiException(4, "SIGN_IN_REQUIRED");
        if (type != null && !account.getGrantedScopes().contains(FitnessOptions.scope(type, FitnessOptions.ACCESS_WRITE))) {
            return new ApiException(5000, "NEEDS_OAUTH_PERMISSIONS " + type.getName());
        }
        return null;
    }

    static <T> List<T> of(Map<String, List<T>> map, GoogleSignInAccount account) {
        return map.computeIfAbsent(account.getEmail(), k -> new ArrayList<>());
    }

    public static synchronized List<DataSet> dataOf(String email) {
        return new ArrayList<>(DATA.getOrDefault(email, new ArrayList<>()));
    }

    public static synchronized List<Session> sessionsOf(String email) {
        return new ArrayList<>(SESSIONS.getOrDefault(email, new ArrayList<>()));
    }
}
