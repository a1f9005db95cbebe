// Stand-in for the consent SDK's null check: refuses null.
package com.google.android.gms.internal.consent_sdk;

import java.util.Objects;

public class i0_2 {
    public static Object c(Object value) {
        return Objects.requireNonNull(value);
    }
}
