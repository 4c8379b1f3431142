/*
 * Runs the same create, bind and reset cycle for el views: the base binding runs before ey's step
 * for bj, and resetting passes null to setGifImpl before the base reset.
 */
package com.inmobi.media;

import android.content.Context;
import android.view.View;

final class ey$9 extends ey.d {
    final ey outer;

    ey$9(ey ey) {
        ey.super();
        this.outer = ey;
    }

    @Override
    protected final View a(Context context) {
        return new el(context.getApplicationContext());
    }

    @Override
    protected final void a(View view, bj bjVar, fd fdVar) {
        super.a(view, bjVar, fdVar);
        ey.access$3300((el) view, bjVar);
    }

    @Override
    public final boolean a(View view) {
        // Other view types return false unchanged.
        if (!(view instanceof el)) {
            return false;
        }
        ((el) view).setGifImpl(null);
        return super.a(view);
    }
}
