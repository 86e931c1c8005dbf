package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * A bottom sheet that asks the user to confirm an action, then shows the outcome in its status
 * panel (SGConfirmationBottomSheetFragment). Screens describe the sheet with a
 * ConfirmationSheetAction, build it with ConfirmationBottomSheetBuilder, hear the buttons through
 * SheetArguments and report the result with StatusPanelParameters. Several screens name the same
 * call or setting differently; those names lead to the same thing.
 */
interface SGConfirmationBottomSheet {

    /** Back to the confirmation content, status panel hidden. */
    fun resetState()

    /** Covers the content with the status panel showing the message (a request in progress). */
    fun showMessage(message: String?)

    fun setActionListener(listener: SGMaterialAlertDialogFragment.ActionListener?)

    /** Shows the outcome in the status panel and finishes as the parameters say. */
    fun updateStatusPanel(parameters: StatusPanelParameters?)

    fun dismiss()

    fun show(fragmentManager: FragmentManager, tag: String?)

    /** Shows the sheet again after it was hidden. */
    fun show()

    fun setMessage(message: String?) = showMessage(message)

    fun updateConfirmationMessage(message: String?) = showMessage(message)

    fun showStatusPanel(parameters: StatusPanelParameters?) = updateStatusPanel(parameters)

    fun setStatus(parameters: StatusPanelParameters?) = updateStatusPanel(parameters)

    fun setListener(listener: SGMaterialAlertDialogFragment.ActionListener?) = setActionListener(listener)

    fun updateArguments(arguments: SheetArguments?) = setActionListener(arguments)

    fun updateUIParameters(arguments: SheetArguments?) = setActionListener(arguments)

    fun clear() = resetState()

    fun close() = dismiss()

    /** Plays the success panel, then closes the sheet. */
    fun dismissWithConfirmation() = updateStatusPanel(StatusPanelParameters().apply {
        finishState = StatusPanelParameters.FinishState.SUCCESS
        finishAction = StatusPanelParameters.FinishAction.DISMISS
    })

    /** Plays the error panel, then closes the sheet. */
    fun dismissWithFailure() = updateStatusPanel(StatusPanelParameters().apply {
        finishState = StatusPanelParameters.FinishState.ERROR
        finishAction = StatusPanelParameters.FinishAction.DISMISS
    })

    /**
     * The sheet's buttons (the sheet calls onPositive and onNegative). onConfirm and onCancel pass
     * on to the other names screens override for the same buttons.
     */
    abstract class SheetArguments : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() = onConfirm()

        override fun onNegative() = onCancel()

        open fun onConfirm() {
            onConfirmed()
            onOkTapped()
            onConfirmClicked()
            onPositiveButtonSelected()
        }

        open fun onConfirmed() {}
        open fun onOkTapped() {}
        open fun onConfirmClicked() {}
        open fun onPositiveButtonSelected() {}

        open fun onCancel() {
            onCancelTapped()
            onCancelClicked()
            onNegativeButtonSelected()
        }

        open fun onCancelTapped() {}
        open fun onCancelClicked() {}
        open fun onNegativeButtonSelected() {}

        open fun onDismiss() {}

        override fun onDismissed() = onDismiss()
    }

    /** The confirm and cancel buttons, for screens that only need those two. */
    interface ConfirmationListener {
        fun onConfirm() {}
        fun onCancel() {}
        fun onConfirmClicked() {}
        fun onCancelClicked() {}
    }

    /** The outcome shown in the status panel, and what happens after it. */
    class StatusPanelParameters {
        enum class FinishState { SUCCESS, WARNING, ERROR }

        enum class FinishAction { DISMISS, NONE }

        fun interface ActionListener {
            fun onAction()

            fun perform() = onAction()
        }

        interface SuccessAnimationEndCallback {
            fun onSuccessAnimationEnd()
        }

        interface AnimationEndListener {
            fun onAnimationEnd()
        }

        /** An icon image (by URL) with the panel colours (resource ids) that go with it. */
        class Icon(val icon: String?, val textColor: Int?, val backgroundColor: Int?)

        var heading: String? = null
        var title: String?
            get() = heading
            set(value) {
                heading = value
            }
        var message: String? = null
        var subMessage: String? = null
        var icon: Icon? = null
        var finishState: FinishState? = null
        var finishAction: FinishAction? = null
        var action: FinishAction?
            get() = finishAction
            set(value) {
                finishAction = value
            }

        /** Runs instead of the default finish (dismissal) once the panel has played. */
        var finishListener: ActionListener? = null
        var actionListener: ActionListener?
            get() = finishListener
            set(value) {
                finishListener = value
            }
        var listener: ActionListener?
            get() = finishListener
            set(value) {
                finishListener = value
            }
        var finishCallback: ActionListener? = null
        var onDismiss: ActionListener? = null

        @JvmField
        var buttonParameters: ButtonParameters? = null
        var button: ButtonParameters?
            get() = buttonParameters
            set(value) {
                buttonParameters = value
            }
    }

    /** A button on the status panel. */
    class ButtonParameters {
        fun interface ClickListener {
            fun onClick()
        }

        var text: String? = null

        @JvmField
        var clickListener: ClickListener? = null
        var onClick: ConfirmationPanelParameters.ActionListener? = null
            set(value) {
                field = value
                clickListener = value?.let { listener -> ClickListener { listener.onAction() } }
            }
    }

    class ConfirmationPanelParameters {
        interface ActionListener {
            fun onAction()
        }
    }

    /**
     * What the sheet shows: title, message, the cells between them, the two buttons and their
     * colours (resource ids), whether it can be dismissed, dark (dn) styling.
     */
    open class ConfirmationSheetAction {
        var dn = false
        var dismissable = true
        /** Confirming closes the sheet by itself; false: the screen closes it when its request ends. */
        var autoDismiss = true
        var dismissOnConfirm by ::autoDismiss
        var linksEnabled = false
        var spacious = false
        var iconResource: Int? = null
        var title: String? = null
        var message: CharSequence? = null
        var cells: List<SGCellModel>? = null
        var footerText: String? = null
        var primaryText: String? = null
        var primaryBackgroundColor: Int? = null
        var primaryTextColor: Int? = null
        var primaryLabelBackgroundColor: Int? = null
        var primaryLabelColor: Int? = null
        var secondaryText: String? = null
        var secondaryBackgroundColor: Int? = null
        var secondaryTextColor: Int? = null
        var titleColor: Int? = null
        var messageColor: Int? = null

        /** Set once the user has confirmed; a confirmed sheet closes when its panel finishes. */
        var confirmed = false

        var showTitle = true
        var showButtons = true
        var showConfirmOnly = false
        var showNegativeButton = true
        var isIconVisible = true
        /** The sheet draws no divider or checkbox of its own; these record that a caller wants none. */
        var isDividerVisible = false
        var isCheckboxVisible = false

        var cancelable: Boolean
            get() = dismissable
            set(value) {
                dismissable = value
            }
        @set:JvmName("setIsCancelable")
        var isCancelable by ::cancelable
        @set:JvmName("setIsCancellable")
        var isCancellable by ::cancelable
        var cancellable by ::cancelable
        var isDismissible by ::cancelable
        var dismissOnTap by ::cancelable
        var hasCloseButton by ::cancelable
        var body: CharSequence?
            get() = message
            set(value) {
                message = value
            }
        var subMessage: String?
            get() = footerText
            set(value) {
                footerText = value
            }
        var confirmText: String?
            get() = primaryText
            set(value) {
                primaryText = value
            }
        var confirmButtonText by ::confirmText
        var positiveText by ::confirmText
        var positiveButtonText by ::confirmText
        var primaryButtonText by ::confirmText
        var closeButtonText by ::confirmText
        var cancelText: String?
            get() = secondaryText
            set(value) {
                secondaryText = value
            }
        var cancelButtonText by ::cancelText
        var negativeText by ::cancelText
        var negativeButtonText by ::cancelText
        var okText by ::confirmText
        var showCloseButton by ::cancelable
        var secondaryButtonText by ::cancelText
        var confirmButtonColor: Int?
            get() = primaryBackgroundColor
            set(value) {
                primaryBackgroundColor = value
            }
        var buttonColor by ::confirmButtonColor
        var color by ::confirmButtonColor
        var confirmButtonTextColor: Int?
            get() = primaryTextColor
            set(value) {
                primaryTextColor = value
            }
        var cancelButtonTextColor: Int?
            get() = secondaryTextColor
            set(value) {
                secondaryTextColor = value
            }
        var iconRes: Int?
            get() = iconResource
            set(value) {
                iconResource = value
            }
        var icon by ::iconRes
        var items: List<SGCellModel>?
            get() = cells
            set(value) {
                cells = value
            }
        var isLinkVisible by ::linksEnabled
        var showIcon by ::isIconVisible
        var showLogo by ::isIconVisible

        /** Light buttons: both on the white fill, for callers that give the words their own colours. */
        fun lightButtons() {
            primaryBackgroundColor = R.color.SG_White
            secondaryBackgroundColor = R.color.SG_White
        }

        /** The sheet's arguments, as SGConfirmationBottomSheetFragment reads them. */
        fun toBundle(): Bundle = Bundle().apply {
            putBoolean(KEY_DN, dn)
            putBoolean(KEY_DISMISSABLE, dismissable)
            putBoolean(KEY_AUTO_DISMISS, autoDismiss)
            putBoolean(KEY_LINKS, linksEnabled)
            putBoolean(KEY_SPACIOUS, spacious)
            putBoolean(KEY_CONFIRMED, confirmed)
            if (isIconVisible) iconResource?.let { putInt(KEY_ICON, it) }
            if (showTitle) putString(KEY_TITLE, title)
            putCharSequence(KEY_MESSAGE, message)
            cells?.let { putParcelableArrayList(KEY_CELLS, ArrayList(it)) }
            putString(KEY_FOOTER, footerText)
            if (showButtons) {
                putString(KEY_PRIMARY, primaryText)
                if (!showConfirmOnly && showNegativeButton) putString(KEY_SECONDARY, secondaryText)
            }
            primaryBackgroundColor?.let { putInt(KEY_PRIMARY_BACKGROUND, it) }
            primaryTextColor?.let { putInt(KEY_PRIMARY_TEXT_COLOR, it) }
            primaryLabelBackgroundColor?.let { putInt(KEY_PRIMARY_LABEL_BACKGROUND, it) }
            primaryLabelColor?.let { putInt(KEY_PRIMARY_LABEL_COLOR, it) }
            secondaryBackgroundColor?.let { putInt(KEY_SECONDARY_BACKGROUND, it) }
            secondaryTextColor?.let { putInt(KEY_SECONDARY_TEXT_COLOR, it) }
        }

        /** Reads what toBundle wrote. */
        fun readBundle(bundle: Bundle?) {
            bundle ?: return
            dn = bundle.getBoolean(KEY_DN)
            dismissable = bundle.getBoolean(KEY_DISMISSABLE, true)
            autoDismiss = bundle.getBoolean(KEY_AUTO_DISMISS, true)
            linksEnabled = bundle.getBoolean(KEY_LINKS)
            spacious = bundle.getBoolean(KEY_SPACIOUS)
            confirmed = bundle.getBoolean(KEY_CONFIRMED)
            iconResource = bundle.intOrNull(KEY_ICON)
            title = bundle.getString(KEY_TITLE)
            message = bundle.getCharSequence(KEY_MESSAGE)
            @Suppress("DEPRECATION")
            cells = bundle.getParcelableArrayList<SGCellModel>(KEY_CELLS)
            footerText = bundle.getString(KEY_FOOTER)
            primaryText = bundle.getString(KEY_PRIMARY)
            secondaryText = bundle.getString(KEY_SECONDARY)
            primaryBackgroundColor = bundle.intOrNull(KEY_PRIMARY_BACKGROUND)
            primaryTextColor = bundle.intOrNull(KEY_PRIMARY_TEXT_COLOR)
            primaryLabelBackgroundColor = bundle.intOrNull(KEY_PRIMARY_LABEL_BACKGROUND)
            primaryLabelColor = bundle.intOrNull(KEY_PRIMARY_LABEL_COLOR)
            secondaryBackgroundColor = bundle.intOrNull(KEY_SECONDARY_BACKGROUND)
            secondaryTextColor = bundle.intOrNull(KEY_SECONDARY_TEXT_COLOR)
        }

        private fun Bundle.intOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null

        private companion object {
            const val KEY_DN = "SGCBS_DN"
            const val KEY_DISMISSABLE = "SGCBS_DISMISSABLE"
            const val KEY_AUTO_DISMISS = "SGCBS_AUTO_DISMISS"
            const val KEY_LINKS = "SGCBS_LINKS"
            const val KEY_SPACIOUS = "SGCBS_SPACIOUS"
            const val KEY_CONFIRMED = "SGCBS_CONFIRMED"
            const val KEY_ICON = "SGCBS_ICON"
            const val KEY_TITLE = "SGCBS_TITLE"
            const val KEY_MESSAGE = "SGCBS_MESSAGE"
            const val KEY_CELLS = "SGCBS_CELLS"
            const val KEY_FOOTER = "SGCBS_FOOTER"
            const val KEY_PRIMARY = "SGCBS_PRIMARY"
            const val KEY_SECONDARY = "SGCBS_SECONDARY"
            const val KEY_PRIMARY_BACKGROUND = "SGCBS_PRIMARY_BG"
            const val KEY_PRIMARY_TEXT_COLOR = "SGCBS_PRIMARY_TC"
            const val KEY_PRIMARY_LABEL_BACKGROUND = "SGCBS_PRIMARY_LABEL_BG"
            const val KEY_PRIMARY_LABEL_COLOR = "SGCBS_PRIMARY_LABEL_C"
            const val KEY_SECONDARY_BACKGROUND = "SGCBS_SECONDARY_BG"
            const val KEY_SECONDARY_TEXT_COLOR = "SGCBS_SECONDARY_TC"
        }
    }

    /** Builds the sheet fragment for a ConfirmationSheetAction (or for what is set on it). */
    open class ConfirmationBottomSheetBuilder() : ConfirmationSheetAction() {
        constructor(action: ConfirmationSheetAction) : this() {
            readBundle(action.toBundle())
        }

        fun build(): SGConfirmationBottomSheetFragment =
            SGConfirmationBottomSheetFragment().apply { arguments = toBundle() }

        companion object {
            @JvmStatic
            fun fromArguments(arguments: Bundle?): ConfirmationBottomSheetBuilder =
                ConfirmationBottomSheetBuilder().apply { readBundle(arguments) }
        }
    }

    class SGConfirmationBottomSheetBuilder : ConfirmationBottomSheetBuilder()

    class Builder(action: ConfirmationSheetAction) : ConfirmationBottomSheetBuilder(action)

    class Config : ConfirmationSheetAction()
}
