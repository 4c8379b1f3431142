// Stand-in for Play Core's OnFailureListener (no Play Store here).
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
