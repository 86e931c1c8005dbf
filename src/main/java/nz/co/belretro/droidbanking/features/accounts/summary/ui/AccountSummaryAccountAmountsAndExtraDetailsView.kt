/*
 * Renders an account's amounts block from a summary model. The block shows either a single amount
 * row, or two paired amount rows with an optional icon and click target. It can also show goal
 * progress, a goal title and a footer of line items. Each constructor inflates the layout into
 * this view and sets typefaces, and every setModel call then toggles visibility and fills in text.
 * The two paired amounts share one resize listener, so when either one reports a smaller text size
 * both are brought down to it.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding7.GoalProgressBinding
import ui.line.AccountDetailsLineItemView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryAccountAmountsAndExtraDetailsModel
import nz.co.belretro.droidbanking.ui.widgets.AutoResizeTextView
import nz.co.belretro.droidbanking.util.StringUtil

class AccountSummaryAccountAmountsAndExtraDetailsView : LinearLayout {

    /**
     * Assigned in every constructor through inflateBinding, so it is ready before setModel can be
     * called.
     */
    lateinit var binding: GoalProgressBinding

    /**
     * A single instance is attached to both paired amounts, so a resize in either one reaches
     * resizeTextViews.
     */
    private val textResizedListener = AutoResizeTextView.TextResizedListener { newSize -> resizeTextViews(newSize) }

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateBinding()
    }

    // Shrinks both amounts together so they keep the same text size
    private fun resizeTextViews(newSize: Float) {
        // Sizes only go down here: a view larger than newSize shrinks to it, and a smaller one is
        // left alone. For example, with both at 40px and one reporting 32px, both end at 32px.
        if (newSize != binding.secondAmount.textSize || newSize != binding.thirdAmount.textSize) {
            if (newSize < binding.thirdAmount.textSize) {
                binding.thirdAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
            }
            if (newSize < binding.secondAmount.textSize) {
                binding.secondAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
            }
        }
    }

    /**
     * Read-only access to the same listener instance that setModel attaches to the paired amounts.
     */
    val listener: AutoResizeTextView.TextResizedListener
        get() = textResizedListener

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        // Passing true for attachToParent adds the inflated layout directly to this LinearLayout,
        // so no addView is needed.
        binding = DataBindingUtil.inflate<GoalProgressBinding>(
            inflater,
            R.layout.account_summary_item_amounts, this, true, DataBindingUtil.getDefaultComponent()
        )
        with (binding) {
            goalTitle.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_regular))
            secondLabel.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_regular))
            secondAmount.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_semibold))
            thirdLabel.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_regular))
            thirdAmount.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_semibold))

            firstLabel.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_regular))
            firstAmount.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro_semibold))
        }
    }

    fun setModel(model: AccountSummaryAccountAmountsAndExtraDetailsModel) {
        // Returns early, so rows, progress, title and footer keep whatever state an earlier model
        // left.
        if (model.hidden) {
            binding.rootLayout.visibility = View.GONE
            return
        }

        if (model.showFirstRow) {
            binding.rootLayout.visibility = View.VISIBLE
            binding.firstRow.visibility = View.VISIBLE
            binding.secondRow.visibility = View.GONE
            binding.thirdRow.visibility = View.GONE
            // The model gives colour resource ids, which are resolved against this view's context.
            binding.firstAmount.setTextColor(ContextCompat.getColor(context, model.firstAmountColor))
            binding.firstAmount.setText(model.firstAmountText)
            binding.firstLabel.setText(model.firstLabelText)
        } else {
            binding.rootLayout.visibility = View.VISIBLE
            binding.firstRow.visibility = View.GONE
            binding.secondRow.visibility = View.VISIBLE
            binding.thirdRow.visibility = View.VISIBLE
            val secondAmountColor = ContextCompat.getColor(context, model.secondAmountColor)
            val thirdAmountColor = ContextCompat.getColor(context, model.thirdAmountColor)
            binding.secondAmount.setTextColor(secondAmountColor)
            binding.thirdAmount.setTextColor(thirdAmountColor)
            binding.secondAmount.setText(model.secondAmountText)
            binding.thirdAmount.setText(model.thirdAmountText)
            binding.secondAmount.setMaxLines(1)
            binding.thirdAmount.setMaxLines(1)
            binding.secondLabel.setText(model.secondLabelText)
            binding.thirdLabel.setText(model.thirdLabelText)

            with(binding) {
                secondAmount.setTextResizedListener(textResizedListener)
                thirdAmount.setTextResizedListener(textResizedListener)
            }

            if (model.showIcon) {
                binding.goalIcon.setImageResource(model.iconResource)
                binding.goalIcon.visibility = View.VISIBLE
            } else {
                binding.goalIcon.visibility = View.GONE
            }

            // With no action, both the goal container and the third row lose any listener from an
            // earlier model. With an action, only the third row gets a listener.
            if (model.clickAction == null) {
                binding.goalContainer.setOnClickListener(null)
                binding.thirdRow.setOnClickListener(null)
            } else {
                binding.thirdRow.setOnClickListener { model.clickAction?.invoke() }
            }
        }

        // The progress and title sections below apply to both row layouts.
        if (model.showGoalProgress) {
            binding.progressView.setGoalProgress(model.goalProgress)
            binding.progressContainer.visibility = View.VISIBLE
        } else {
            binding.progressContainer.visibility = View.GONE
        }

        if (model.showGoalTitle) {
            binding.goalTitle.text = model.goalTitleText
            binding.goalTitle.visibility = View.VISIBLE
        } else {
            binding.goalTitle.visibility = View.GONE
        }

        // Line items are shown only when the description is non-blank; with a blank description
        // they are not rendered at all.
        if (!StringUtil.isBlank(model.description)) {
            binding.progressText.text = model.description

            // Cleared first so that calling setModel again does not add the line items twice.
            binding.footerRow.removeAllViews()
            model.lineItems.forEach {
                val itemView = AccountDetailsLineItemView(binding.footerRow.context).apply {
                    // A null entry in lineItems throws here.
                    this.setAccountDetailsLineItemModel(it!!)
                }
                binding.footerRow.addView(itemView)
            }
            binding.progressFrame.visibility = View.VISIBLE
            binding.progressText.visibility = View.VISIBLE
            binding.footerRow.visibility = View.VISIBLE
        } else {
            binding.progressFrame.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.footerRow.visibility = View.GONE
        }
    }
}
