// Stand-in for an ads SDK holder: keeps its playback controller in j.
package com.google.android.gms.internal.ads;

public class cu1 {
    public Object j;

    public cu1(Object j) {
        this.j = j;
    }
}
