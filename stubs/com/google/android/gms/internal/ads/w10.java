// Stand-in for the encoder config builder: builds a VideoEncoderConfig from its fields.
package com.google.android.gms.internal.ads;

import android.util.Size;

import encoder.VideoEncoderConfig;
import encoder.VideoEncoderDataSpace;
import pipeline.StreamSpec;

public class w10 {
    public String a;
    public int b;
    public StreamSpec c;
    public Size d;
    public int e;
    public VideoEncoderDataSpace f;
    public int g;
    public int h;
    public int i;
    public int j;

    public VideoEncoderConfig a() {
        return new VideoEncoderConfig(a, b, c, d, e, f, g, h, i, j);
    }
}
