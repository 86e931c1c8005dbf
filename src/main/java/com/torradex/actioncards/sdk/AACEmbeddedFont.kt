package com.torradex.actioncards.sdk

import android.graphics.Typeface

/**
 * A font the host app ships itself, used for a theme's font family of the same name, weight and
 * style instead of downloading it.
 */
data class AACEmbeddedFont(
    val familyName: String,
    val typeface: Typeface,
    val weight: AACFontWeight,
    val style: AACFontStyle,
)
