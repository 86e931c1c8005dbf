package com.torradex.actioncards.sdk

/**
 * The font weight, by its CSS keyword or number ("bold", "700"). None means no weight was given.
 */
enum class AACFontWeight(private val weight: Int) {
    Thin(100),
    ExtraLight(200),
    Light(300),
    Regular(400),
    Medium(500),
    SemiBold(600),
    Bold(700),
    ExtraBold(800),
    Black(900),
    None(400);

    fun toInt(): Int = weight

    /**
     * Gives the lowercase keyword form: Bold becomes "bold" and None becomes "normal".
     */
    override fun toString(): String = if (this == None) "normal" else name.lowercase()

    companion object {
        fun fromName(name: String): AACFontWeight =
            entries.firstOrNull { it != None && (it.toString() == name.lowercase() || it.weight.toString() == name) } ?: None
    }
}
