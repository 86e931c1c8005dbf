/*
 * Static helper that builds a platform BulletSpan from a gap width, a colour int and a bullet
 * radius.
 */
package app.eldarex.rollover;

import android.text.style.BulletSpan;

public final class BulletSpans {

    public static BulletSpan createBulletSpan(
        int gapWidth,
        int color,
        int bulletRadius
    ) {
        return new BulletSpan(gapWidth, color, bulletRadius);
    }
}
