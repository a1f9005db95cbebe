// Stand-in for the ads SDK's audio-stream callback: type only.
package com.google.android.gms.internal.ads;

public class r90 {
}
