/*
 * Holds the summary screen's observable cells and texts alongside the shared form state, which is
 * lateinit and must be assigned before use. loadStyledString turns a string resource into a
 * spannable with the default spacer span over its whole length.
 */
package app.di17

import accounts3.AccountRepository
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.SpanStyler
import app.session4.SessionStateListener

class TermDepositSummaryViewModel(
    val context: Context,
    val sessionProvider: AccountRepository,
    val eventBustProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val spannableProvider: SpanStyler
) : ViewModel() {

    lateinit var state: OpenTermDepositFormState

    @JvmField val titleCell = SGCellSimpleModel()
    @JvmField val subtitleCell = SGCellSimpleModel()
    @JvmField val amountCell = SGCellSimpleModel()
    @JvmField val footerCell = SGCellSimpleModel()
    val headerText = ObservableField<CharSequence>()
    val detailText = ObservableField<CharSequence>()
    val noteText = ObservableField<CharSequence>()

    /**
     * The span runs from 0 to the text's length with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
     * later at either end falls outside it.
     */
    fun loadStyledString(resId: Int): SpannableString {
        val text = context.getString(resId)
        return spannableProvider.createSpannable(text).apply {
            setSpan(
                SpanStyler.SpanStylerDefaults.createDefaultSpacer(spannableProvider),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
