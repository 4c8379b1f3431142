// Stand-in for the bundled ad SDK's GIF view (the ad service itself is not rebuilt): it shows a
// GIF given as an animated drawable and plays it.
package com.inmobi.media;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class el extends View {

    public el(Context context) {
        super(context);
    }

    public void setGifImpl(Drawable gif) {
        setBackground(gif);
        if (gif instanceof Animatable)
            ((Animatable) gif).start();
    }
}
