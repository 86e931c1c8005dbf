package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import androidx.room.Ignore
import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Theme payload that wraps all themes, for each interface style.
 *
 * @property lightTheme the main light theme
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ThemePayload(
    @Json(name = "theme") val lightTheme: Themes? = null,
    val alternate: AlternateTheme? = null,
    @Ignore var interfaceStyle: AACInterfaceStyle = AACInterfaceStyle.LIGHT
) : Parcelable {

    /**
     * @return a theme if supported for the current interface style
     */
    fun resolveTheme(): Themes? {
        // A dark theme is returned only when the alternate has one and the style is DARK;
        // otherwise lightTheme is returned, which may itself be null.
        alternate?.dark?.let {
            return when(interfaceStyle) {
                AACInterfaceStyle.DARK -> it
                else -> lightTheme
            }
        }

        return lightTheme
    }
}
