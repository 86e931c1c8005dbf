/*
 * Shared single target that keeps every no-op hook of ImageTarget.
 */
package app.image3;

public final class EmptyImageTarget extends ImageTarget {
    public static final EmptyImageTarget INSTANCE = new EmptyImageTarget();
}
