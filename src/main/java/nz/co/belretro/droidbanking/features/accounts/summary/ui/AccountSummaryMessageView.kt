/*
 * Custom LinearLayout that inflates a data-bound message layout into itself and displays an
 * AccountSummaryMessageModel through the binding. The two constructors that take attributes
 * inflate at once and make the title and subtitle links clickable. setModel only forwards the
 * model, so it needs binding to be initialised first.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding7.AccountSummaryMessageBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel

class AccountSummaryMessageView : LinearLayout {

    lateinit var binding: AccountSummaryMessageBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    /**
     * Unlike the other constructors, this one does not call inflate(). binding stays uninitialised
     * until inflate() is called, and setModel fails before then.
     */
    constructor(context: Context) : super(context)

    fun inflate() {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot true, the inflated layout becomes a child of this view rather than a
        // separate view.
        binding = DataBindingUtil.inflate<AccountSummaryMessageBinding>(
            layoutInflater, R.layout.account_summary_item_message, this, true
        )
        // subtitleText is nullable in the binding, so this step is skipped when that view is
        // missing. LinkMovementMethod makes links in the text respond to taps.
        binding.subtitleText?.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setModel(model: AccountSummaryMessageModel) {
        binding.setModel(model)
    }
}
