// Stand-in for the measurement library's execution scope: a type only.
package com.google.android.gms.internal.measurement;

public class vh_2 {
}
