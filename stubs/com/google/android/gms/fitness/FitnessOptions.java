// Stand-in for Google Fit (com.google.android.gms.fitness; not served): the Fit data types (and read or write access) an account is asked for; each is one scope.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    static String scope(DataType type, int access) {
        // One scope is made per data type name in this stub, while the real library grants
        // category scopes that many data types share.
        return "fitness:" + type.getName() + (access == ACCESS_WRITE ? ":write" : ":read");
    }

    @Override
    public Set<String> getScopes() {
        return Collections.unmodifiableSet(scopes);
    }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        public Builder addDataType(DataType type, int access) {
            scopes.add(scope(type, access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
