// Stand-in for the bundled ad SDK's native-ad renderer (the ad service itself is not rebuilt): it
// keeps the view handler for image assets (ey$8) and the one for GIF assets (ey$9), makes and
// binds the view for an asset through them, and recycles views into their pools.
package com.inmobi.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayDeque;

public class ey {
    private final d imageHandler = new ey$8(this);
    private final d gifHandler = new ey$9(this);

    /** The handler for an asset: ey$9 for a GIF, ey$8 for an image. */
    d a(bj asset) {
        return asset.gif != null ? gifHandler : imageHandler;
    }

    /** Makes the view for an asset, or takes a recycled one, and binds the asset to it. */
    public View a(Context context, bj asset, fd style) {
        return a(asset).b(context, asset, style);
    }

    /** Recycles a view through the handler of the asset's kind; false if that handler refuses it. */
    public boolean a(View view, bj asset) {
        return a(asset).a(view);
    }

    static void access$3200(ImageView view, bj asset) {
        view.setImageBitmap(asset.image);
    }

    static void access$3300(el view, bj asset) {
        view.setGifImpl(asset.gif);
    }

    /** Makes, binds and recycles the views of one kind of asset, keeping recycled views for reuse. */
    abstract class d {
        private final ArrayDeque<View> pool = new ArrayDeque<>();

        protected abstract View a(Context context);

        protected void a(View view, bj asset, fd style) {
            view.setPadding(style.padding, style.padding, style.padding, style.padding);
        }

        public boolean a(View view) {
            pool.push(view);
            return true;
        }

        View b(Context context, bj asset, fd style) {
            View view = pool.isEmpty() ? a(context) : pool.pop();
            a(view, asset, style);
            return view;
        }
    }
}
