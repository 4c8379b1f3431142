// Stand-in for the bundled ad SDK's asset (the ad service itself is not rebuilt): an image or a GIF.
package com.inmobi.media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class bj {
    final Bitmap image;
    final Drawable gif;

    public bj(Bitmap image) {
        this.image = image;
        this.gif = null;
    }

    public bj(Drawable gif) {
        this.image = null;
        this.gif = gif;
    }
}
