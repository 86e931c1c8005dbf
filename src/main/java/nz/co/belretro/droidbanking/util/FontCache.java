/*
 * Static fields hold one Typeface per style, loaded from app assets through
 * DroidBankingApp.instance on first request, so that instance must exist by then. Only bold and
 * regular have getters here; FontHelper.getTypeface fills the other fields itself.
 */
package nz.co.belretro.droidbanking.util;

import android.graphics.Typeface;

import nz.co.belretro.droidbanking.DroidBankingApp;

/**
 * Lazily loaded cache of the app's typefaces.
 */
@Deprecated(forRemoval = true)
public final class FontCache {
    /**
     * Stays null until getRegular or a FontHelper lookup first loads it.
     */
    public static Typeface regular;

    public static Typeface getBold() {
        if (bold == null) {
            bold = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(), "fonts/SerranoPro-Bold.otf");
        }
        return bold;
    }

    public static Typeface bold;

    public static Typeface getRegular() {
        if (regular == null) {
            regular = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(), "fonts/SerranoPro-Regular.otf");
        }
        return regular;
    }

    /**
     * These remain null until FontHelper.getTypeface loads them for the matching style.
     */
    public static Typeface italic;
    public static Typeface boldItalic;
    public static Typeface semiBold;
    public static Typeface semiBoldItalic;
}
