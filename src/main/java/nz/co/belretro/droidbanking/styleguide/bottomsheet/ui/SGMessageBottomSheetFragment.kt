/*
 * Builds a message sheet with one button. newInstance puts the icon, title, message and button
 * text into the fragment's arguments and keeps the listener in a field. onCreateView reads those
 * arguments back into a ConfirmationSheetState bound to the inflated layout. The button sets
 * onDestroyMethod to BUTTON before it dismisses the sheet, so onDismiss passes either BUTTON or
 * the default OTHER to the listener. MessageSheetModel, MessageSheetFactory and the companion's
 * create all end in the same newInstance.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.databinding5.SgMessageBottomSheetBinding
import app.styleguide.confirm.ConfirmationSheetState
import nz.co.belretro.droidbanking.R

/**
 * A bottom sheet with an illustration, a title, a message and one button (sg_message_bottom_sheet).
 * When it closes, its listener hears whether the button closed it or something else did.
 */
class SGMessageBottomSheetFragment : SGBaseBottomSheetFragment() {

    enum class OnDestroyMethod { BUTTON, OTHER }

    interface Listener {
        fun onDestroy(onDestroyMethod: OnDestroyMethod) {}

        /**
         * Forwards to onDestroy, so an implementer needs to override only onDestroy; by default
         * neither does anything.
         */
        fun handleDestroyMethod(onDestroyMethod: OnDestroyMethod) = onDestroy(onDestroyMethod)
    }

    /** What the sheet shows. */
    open class BottomSheetModel(
        @DrawableRes val iconRes: Int,
        val title: String?,
        val message: String?,
        val buttonText: String?,
        val listener: Listener?
    )

    class MessageSheetModel(
        @DrawableRes iconRes: Int,
        title: String?,
        message: String?,
        buttonText: String?,
        listener: Listener?
    ) : BottomSheetModel(iconRes, title, message, buttonText, listener)

    object MessageSheetFactory {
        fun create(model: BottomSheetModel): SGMessageBottomSheetFragment = newInstance(model)
    }

    /** How the sheet is closing; the button sets BUTTON before it dismisses the sheet. */
    var onDestroyMethod = OnDestroyMethod.OTHER

    /**
     * Set only by newInstance, and held on the fragment instance rather than in the arguments
     * Bundle.
     */
    private var listener: Listener? = null
    private val state = ConfirmationSheetState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SgMessageBottomSheetBinding(
            inflater.inflate(R.layout.sg_message_bottom_sheet, container, false), null
        )
        // requireArguments throws IllegalStateException when no arguments were set, as with a
        // fragment built without newInstance.
        val arguments = requireArguments()
        // getInt gives 0 when the key is absent.
        state.progress.set(arguments.getInt(KEY_ICON))
        state.title.set(arguments.getString(KEY_TITLE))
        state.message.set(arguments.getString(KEY_MESSAGE))
        state.buttonText.set(arguments.getString(KEY_BUTTON))
        binding.setModel(state)
        binding.button.setOnClickListener {
            // Must come before dismiss(), because dismissing leads to onDismiss, which reads this
            // field; without it the listener would hear OTHER.
            onDestroyMethod = OnDestroyMethod.BUTTON
            dismiss()
        }
        // Applies the bound values at once, so the returned view already shows them.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dialog fragment finishes its own dismissal before the listener is told how the sheet
        // closed.
        super.onDismiss(dialog)
        listener?.handleDestroyMethod(onDestroyMethod)
    }

    companion object {
        private const val KEY_ICON = "SGMBS_ICON"
        private const val KEY_TITLE = "SGMBS_TITLE"
        private const val KEY_MESSAGE = "SGMBS_MESSAGE"
        private const val KEY_BUTTON = "SGMBS_BUTTON"

        @JvmStatic
        fun newInstance(
            @DrawableRes iconRes: Int,
            title: String?,
            message: String?,
            buttonText: String?,
            listener: Listener?
        ): SGMessageBottomSheetFragment = SGMessageBottomSheetFragment().apply {
            // A null title, message or button text is stored as null, and getString returns it as
            // null.
            arguments = Bundle().apply {
                putInt(KEY_ICON, iconRes)
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_BUTTON, buttonText)
            }
            this.listener = listener
        }

        @JvmStatic
        fun newInstance(model: BottomSheetModel): SGMessageBottomSheetFragment =
            newInstance(model.iconRes, model.title, model.message, model.buttonText, model.listener)

        @JvmStatic
        fun create(model: BottomSheetModel): SGMessageBottomSheetFragment = newInstance(model)
    }
}
