// Stand-in for the bundled ad SDK's asset style (the ad service itself is not rebuilt): its padding.
package com.inmobi.media;

public class fd {
    final int padding;

    public fd(int padding) {
        this.padding = padding;
    }
}
