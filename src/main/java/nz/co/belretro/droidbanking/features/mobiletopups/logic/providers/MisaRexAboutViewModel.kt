/*
 * Converts the about text resource from HTML into a styled Spanned once, at construction, and
 * exposes it for the layout to bind.
 */
package nz.co.belretro.droidbanking.features.mobiletopups.logic.providers

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.R

/**
 * The about mobile top-ups screen's text (about_mobile_topup_activity binds aboutText).
 */
class MisaRexAboutViewModel(context: Context) {
    @JvmField
    val aboutText = ObservableField<Spanned>(
        HtmlCompat.fromHtml(context.getString(R.string.MobileTopUps_About_Text), HtmlCompat.FROM_HTML_MODE_LEGACY)
    )
}
