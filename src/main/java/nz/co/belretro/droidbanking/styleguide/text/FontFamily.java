/*
 * Lists the Serrano Pro weights, each in upright and italic form, and holds the font name string
 * for each one.
 */
package nz.co.belretro.droidbanking.styleguide.text;

/**
 * Contains the available font names.
 */
public enum FontFamily {

    SERRANOPRO_BOLD("SerranoPro-Bold"),
    SERRANOPRO_BOLDITALIC("SerranoPro-BoldItalic"),
    SERRANOPRO_BLACK("SerranoPro-Black"),
    SERRANOPRO_BLACKITALIC("SerranoPro-BlackItalic"),
    SERRANOPRO_REGULAR("SerranoPro-Regular"),
    SERRANOPRO_REGULARITALIC("SerranoPro-RegularItalic"),
    SERRANOPRO_SEMIBOLD("SerranoPro-Semibold"),
    SERRANOPRO_SEMIBOLDITALIC("SerranoPro-SemiboldItalic");

    /**
     * Returned as is by getFont; for example, SERRANOPRO_SEMIBOLD gives "SerranoPro-Semibold".
     */
    private final String font;

    FontFamily(String font) {
        this.font = font;
    }

    public final String getFont() {
        return font;
    }

}
