/*
 * Languages a user can pick, each carrying the display label that getLanguage returns; $ENTRIES
 * holds the Kotlin enum entries built from values().
 */
package nz.co.belretro.droidbanking.features.language.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LanguageType {
    ENGLISH("English"),
    TE_REO("Te Reo");
    
    private static final EnumEntries<LanguageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public final String getLanguage() {
        return this.language;
    }
}
