/*
 * Creates, binds and resets ImageView instances for ey: binding runs the base step before ey's
 * image step, and resetting clears the drawable before deferring to the base class.
 */
package com.inmobi.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

final class ey$8 extends ey.d {
    final ey outer;

    ey$8(ey ey) {
        ey.super();
        this.outer = ey;
    }

    @Override
    protected final View a(Context context) {
        return new ImageView(context.getApplicationContext());
    }

    @Override
    protected final void a(View view, bj bjVar, fd fdVar) {
        super.a(view, bjVar, fdVar);
        ey.access$3200((ImageView) view, bjVar);
    }

    @Override
    public final boolean a(View view) {
        // Views of any other type are left untouched and reported as false.
        if (!(view instanceof ImageView)) {
            return false;
        }
        ((ImageView) view).setImageDrawable(null);
        return super.a(view);
    }
}
