// Stand-in for the consent SDK's consent-data provider: hands back the data it was given.
package com.google.android.gms.internal.consent_sdk;

import messaging.ConsentData;

public class f_2 implements j7_2 {
    private final ConsentData data;

    public f_2(ConsentData data) {
        this.data = data;
    }

    @Override
    public ConsentData zzb() {
        return data;
    }
}
