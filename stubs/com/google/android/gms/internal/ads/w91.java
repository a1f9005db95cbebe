// Stand-in for the ads library's pending-callable holder: forgets its callable and executor once run.
package com.google.android.gms.internal.ads;

public class w91 implements Runnable {
    public Object Q;
    public Object R;

    @Override
    public void run() {
        Q = null;
        R = null;
    }
}
