/*
 * Static int arrays of attribute resource IDs, one array per widget kind; the two dividerAttrs
 * values also appear in cardAttrs.
 */
package app.di16;

@SuppressWarnings("ALL")
public final class StyleableIds {
    /**
     * The final modifier fixes only each array reference; callers can still overwrite individual
     * elements.
     */
    public final static int[] buttonAttrs = {2130968714, 2130968715, 2130968957, 2130969429, 2130969430};
    public final static int[] cardAttrs = {2130968727, 2130968930, 2130969039, 2130969216, 2130969217, 2130969403, 2130969705, 2130969978, 2130970041};
    public final static int[] colorAttrs = {16842903, 16843106, 16843107, 16843108, 2130969739};
    public final static int[] dividerAttrs = {2130969216, 2130969217};
    public final static int[] iconAttrs = {2130969238};
    public final static int[] textAttrs = {16843296, 2130968786, 2130969054, 2130969213, 2130969311, 2130969916};
    public final static int[] toolbarAttrs = {2130968674, 2130968727, 2130969038, 2130969403, 2130969705, 2130969776, 2130969978, 2130970041};
}
