// Stand-in for Play Core's ReviewInfo (no Play Store here): the handle of a granted review request.
package com.google.android.play.core.review;

public class ReviewInfo {
}
