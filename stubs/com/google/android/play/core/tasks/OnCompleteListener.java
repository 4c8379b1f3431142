// Stand-in for Play Core's OnCompleteListener (no Play Store here).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
