// Stand-in for an ads sample holder with crypto info: type only.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class ns1 {
    public MediaCodec.CryptoInfo i;
}
