// Stand-in for an internal part of the consent SDK: a type only.
package com.google.android.gms.internal.consent_sdk;

public class t_2 {
}
