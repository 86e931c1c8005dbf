/*
 * Shows a dismissible notification card for an SGNotificationActionModel: tapping the card or the
 * action button calls the listener's onPrimary, and tapping the container calls onDismiss.
 * bindModel casts the generic cell model and setDataModel also accepts null, and both end in
 * setModel. setModel wires the listeners, hands the model to the layout, may linkify the title,
 * and rewrites default colours in the model itself.
 */
package nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding5.NotificationActionBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGNotificationAction(context: Context, attributeSet: AttributeSet?) : SGCellBase<SGCellModel>(context, attributeSet) {

    private val binding: NotificationActionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sg_notification_action,
        this,
        true
    )

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException if a cell model of another type is bound here.
        setModel(model as SGNotificationActionModel)
    }

    override fun executePendingBindings() = binding.executePendingBindings()

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    fun setDataModel(model: SGNotificationActionModel?) = setModel(model)

    private fun setModel(model: SGNotificationActionModel?) {
        with(binding) {
            // A null model still gets a card listener, but it does nothing because model?.listener
            // is null; only a non-null model with clickable false clears it.
            if (null == model || model.clickable) {
                cardView.setOnClickListener { model?.listener?.onPrimary() }
            } else {
                cardView.setOnClickListener(null)
            }

            setActionModel(model)

            if (model?.linkify == true) {
                // ALL finds web, email and phone links among others, and LinkMovementMethod is
                // what makes taps on those spans open them.
                Linkify.addLinks(titleText, Linkify.ALL)
                titleText.movementMethod = LinkMovementMethod.getInstance()
                titleText.setLinksClickable(true)
            } else {
                titleText.setLinksClickable(false)
            }

            actionButton.setOnClickListener { model?.listener?.onPrimary() }

            container.setOnClickListener { model?.listener?.onDismiss() }

            model?.let {
                // Only default colours are swapped: a titleColor left at SG_DN_TextColor_Primary
                // becomes SG_Blue, and a custom colour is kept. The change stays in the model, so
                // later binds already see SG_Blue.
                if (it.titleColor.get() == R.color.SG_DN_TextColor_Primary) {
                    it.titleColor.set(R.color.SG_Blue)
                }

                if (it.messageColor.get() == R.color.SG_DN_TextColor_Primary) {
                    it.messageColor.set(R.color.SG_Blue)
                }

                if (it.buttonColor.get() == R.color.SG_DN_TextColor_Tertiary) {
                    it.buttonColor.set(R.color.SG_MidblueText)
                }
            }
        }
    }

    class CellDecorator(
        base: SGCellBase<*>,
        onCellClickedListener: CellViewHolder.OnCellClickListener?,
        showDivider: Boolean
    ) : CellViewHolder(base, onCellClickedListener, showDivider)
}
