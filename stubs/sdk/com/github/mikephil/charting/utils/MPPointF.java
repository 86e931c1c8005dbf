/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() { }

    public MPPointF(float x, float y) { this.x = x; this.y = y; }

    public static MPPointF getInstance(float x, float y) { return new MPPointF(x, y); }

    /** No pool in this stand-in: instances are left to the garbage collector. */
    public static void recycleInstance(MPPointF instance) { }
}
