package nz.co.belretro.droidbanking.features.language.model;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

/**
 * Languages the user can choose from, each with its display label.
 */
public enum LanguageType {
    ENGLISH("English"),
    TE_REO("Te Reo");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String language;

    LanguageType(String str) {
        this.language = str;
    }

    /**
     * Returns the human-readable label, e.g. "Te Reo" for TE_REO.
     */
    public final String getLanguage() {
        return this.language;
    }
}
