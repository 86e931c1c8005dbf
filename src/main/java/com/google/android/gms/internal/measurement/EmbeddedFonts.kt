package com.google.android.gms.internal.measurement

import com.torradex.actioncards.feed.data.model.FontFamily
import com.torradex.actioncards.sdk.AACEmbeddedFont
import com.torradex.actioncards.sdk.AACFontWeight

/**
 * The action-card SDK's embedded fonts, handed in by the host app (AtomicSdkFacade.submitRequest)
 * and looked up by the theme when it styles text. (The package is the one the SDK's files name.)
 */
class EmbeddedFonts(private val fonts: List<AACEmbeddedFont>) {
    /**
     * The embedded font matching the requested family name (ignoring case), weight and style, or
     * null when the app ships none.
     */
    fun find(request: FontFamily): AACEmbeddedFont? = fonts.firstOrNull {
        it.familyName.equals(request.fontFamily, ignoreCase = true) &&
            it.weight == AACFontWeight.fromName(request.weight) &&
            it.style.toString() == request.style.lowercase()
    }
}
