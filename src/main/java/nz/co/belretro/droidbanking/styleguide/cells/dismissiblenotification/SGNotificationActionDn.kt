/*
 * Shows the same notification card as SGNotificationAction, inflated from the dn layout. Card and
 * action button call the listener's onPrimary, and the container calls onDismiss. bindModel casts
 * the generic cell model and setDataModel accepts null, and both reach setModel. Unlike the other
 * card, it leaves the model's colour fields as they are.
 */
package nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding5.SgNotificationActionDnBinding as NotificationActionDnBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGNotificationActionDn(context: Context, attributeSet: AttributeSet?) :
    SGCellBase<SGCellModel>(context, attributeSet) {

    private val binding: NotificationActionDnBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.sg_notification_action_dn,
        this,
        true
    )

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException when handed any other SGCellModel.
        val notificationActionModel = model as SGNotificationActionModel
        setModel(notificationActionModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    fun setDataModel(model: SGNotificationActionModel?) = setModel(model)

    private fun setModel(model: SGNotificationActionModel?) {
        with(binding) {
            // A null model keeps a listener that does nothing; only clickable false on a real
            // model removes the card listener.
            if (null == model || model.clickable) {
                card.setOnClickListener { model?.listener?.onPrimary() }
            } else {
                card.setOnClickListener(null)
            }

            setModel(model)

            if (model?.linkify == true) {
                // Links are found in the title's current text, and LinkMovementMethod makes the
                // resulting spans respond to taps.
                Linkify.addLinks(title, Linkify.ALL)
                title.movementMethod = LinkMovementMethod.getInstance()
                title.setLinksClickable(true)
            } else {
                title.setLinksClickable(false)
            }

            // The button and container listeners are set even for a null model, in which case the
            // lambdas do nothing.
            actionButton.setOnClickListener { model?.listener?.onPrimary() }

            container.setOnClickListener { model?.listener?.onDismiss() }
        }
    }

    class CellDecorator(
        base: SGCellBase<*>,
        onCellClickedListener: CellViewHolder.OnCellClickListener?,
        showDivider: Boolean
    ) : CellViewHolder(base, onCellClickedListener, showDivider)
}
