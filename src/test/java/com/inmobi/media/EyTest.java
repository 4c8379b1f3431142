/*
 * Checks the native-asset renderer: an image asset yields an ImageView showing its bitmap, a GIF
 * asset yields a playing el view, recycling clears what the view shows, and a handler refuses a
 * view of the other kind. Runs under Robolectric so real views and drawables can be built.
 */
package com.inmobi.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EyTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ey renderer = new ey();
    private final fd style = new fd(4);

    @Test
    public void anImageAssetBecomesAnImageViewThatIsClearedWhenRecycled() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bj image = new bj(bitmap);
        ImageView view = (ImageView) renderer.a(context, image, style);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertTrue(renderer.a(view, image));
        assertNull(view.getDrawable());
        // Recycling pushed the view into the image handler's pool, so the next request pops that
        // same view instead of building a new one.
        assertSame(view, renderer.a(context, image, style));
    }

    @Test
    public void aGifAssetBecomesAGifViewThatIsClearedWhenRecycled() {
        AnimationDrawable gif = new AnimationDrawable();
        gif.addFrame(new ColorDrawable(Color.RED), 100);
        gif.addFrame(new ColorDrawable(Color.GREEN), 100);
        bj asset = new bj(gif);
        el view = (el) renderer.a(context, asset, style);
        assertSame(gif, view.getBackground());
        // Binding started the drawable because AnimationDrawable is Animatable.
        assertTrue(gif.isRunning());
        assertTrue(renderer.a(view, asset));
        assertNull(view.getBackground());
    }

    @Test
    public void aViewOfTheOtherKindIsRefused() {
        View gifView = renderer.a(context, new bj(new AnimationDrawable()), style);
        View imageView = renderer.a(context, new bj(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), style);
        // A bj built from a null Bitmap has no gif, so the image handler is chosen, and it must
        // reject the GIF view; the next line is the mirror case.
        assertFalse(renderer.a(gifView, new bj((Bitmap) null)));
        assertFalse(renderer.a(imageView, new bj(new AnimationDrawable())));
    }
}
