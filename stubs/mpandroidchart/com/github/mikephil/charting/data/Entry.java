// Stand-in for MPAndroidChart (not served by any registry here): only the members this project calls, written from its callers.
package com.github.mikephil.charting.data;

/** A value y at position x. */
public class Entry {

    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** y given as a long, as some callers hold their values. */
    public Entry(float x, long y) {
        this(x, (float) y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
