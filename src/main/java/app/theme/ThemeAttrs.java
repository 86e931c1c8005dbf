package app.theme;

/**
 * Set of theme attributes we use.
 */
public final class ThemeAttrs {

    /**
     * These are raw attribute resource ids, so they must match the resource values generated for
     * this build.
     */
    public static final int[] attrIds = new int[]{
            2130968579,
            2130968615,
            2130969253,
    };
}
