// Stand-in for a provider interface of the consent SDK: hands out one object.
package com.google.android.gms.internal.consent_sdk;

public interface j7_2 {
    Object zzb();
}
