/*
 * Shows a confirmation bottom sheet built from fragment arguments, with a content area and a
 * status panel that take turns being visible. The sheet state lives in a ConfirmationViewModel
 * bound to the inflated layout. setupDialog reads the arguments once and configures the
 * BottomSheetBehavior and the dialog's cancel rules. It then attaches LiveData observers and
 * copies the title, message, cells, spacing and button styling into that state. Afterwards,
 * showMessage or updateStatusPanel hides the content behind the status panel, and resetState
 * brings the content back.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.app.Dialog
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.databinding5.SgConfirmationBottomSheetBinding as StatusPanelBinding
import app.styleguide.confirm.ConfirmationSheetListener
import app.styleguide.confirm.ConfirmationViewModel
import bottomsheet.AddStatusListenerCallback
import bottomsheet.BlockBackKeyListener
import bottomsheet.DismissCallback
import bottomsheet.ErrorStatusCallback
import bottomsheet.HtmlTextCallback
import bottomsheet.WarningStatusCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import documents2.ClickHandler
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters

class SGConfirmationBottomSheetFragment : SGBaseBottomSheetFragment(),
    SGConfirmationBottomSheet {

    /**
     * Created with the fragment, so it exists before setupDialog; the binding, the observers and
     * every public method all act on this single instance.
     */
    val viewState = ConfirmationViewModel()
    /**
     * Assigned only in setupDialog; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StatusPanelBinding

    /**
     * Returns to the content view: the panel goes INVISIBLE, its text is cleared and the margin
     * goes back to 4. The icon URL, colours and button text are left as they were.
     */
    override fun resetState() {
        viewState.statusPanelState.apply {
            visibility.set(View.INVISIBLE)
            viewState.contentVisibility.set(View.VISIBLE)
            message.set(null)
            messageVisible.set(false)
            title.set(null)
            hasHeading.set(false)
            subheading.set(null)
            iconVisibility.set(View.GONE)
            panelVisible.set(false)
            margin.set(4)
        }
    }

    override fun showMessage(message: String?) {

        viewState.statusPanelState.apply {
            // A null message keeps whatever text was set before, while the next line still hides
            // it.
            message?.let { this.message.set(message) }
            messageVisible.set(message?.isNotEmpty() == true)
            panelVisible.set(true)
            margin.set(4)

            // Heading, subheading and icon are cleared so that a panel left behind by
            // updateStatusPanel shows only the plain message.
            hasHeading.set(false)
            title.set(null)
            iconVisibility.set(View.GONE)
            subheading.set(null)
            visibility.set(View.VISIBLE)
        }

        // INVISIBLE rather than GONE, so the content keeps its layout space behind the panel.
        viewState.contentVisibility.set(View.INVISIBLE)
    }

    override fun dismiss() {
        super.dismiss()

        // The listener is told only after the base dismissal has run.
        viewState.detailsSheet?.onDismissed()
    }

    override fun setActionListener(listener: SGMaterialAlertDialogFragment.ActionListener?) {
        // A listener that is already a SheetArguments is stored as is, null clears the slot, and
        // any other listener is wrapped in ConfirmationSheetListener.
        viewState.detailsSheet = when (listener) {
            is SGConfirmationBottomSheet.SheetArguments -> listener
            null -> null
            else -> ConfirmationSheetListener(listener)
        }
    }

    /**
     * Parses the arguments on every call; the dn flag picks the Dn dialog theme.
     */
    override fun getTheme(): Int = ConfirmationBottomSheetBuilder.fromArguments(arguments).run {
        if (dn) {
            R.style.SG_Bottom_Sheet_Dialog_Theme_Dn
        } else {
            R.style.SG_Bottom_Sheet_Dialog_Theme
        }
    }

    /**
     * Stores the parameters, then derives the heading, subheading, icon, colours and button from
     * them; null parameters clear those fields. Icon visibility follows the message, not the icon:
     * message "Done" gives VISIBLE, while "" or null gives GONE.
     */
    override fun updateStatusPanel(parameters: StatusPanelParameters?) {
        viewState.statusPanelParameters = parameters

        parameters?.heading.also { heading ->

            viewState.statusPanelState.apply {
                title.set(heading)
                hasHeading.set(heading?.isNotEmpty() == true)

            }
        }

        parameters?.message.also { message ->

            val showMessage = when {
                message?.isNotEmpty() == true -> true
                else -> false
            }

            viewState.statusPanelState.apply {
                subheading.set(message)

                iconVisibility.set(
                    when (showMessage) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                )
            }
        }

        parameters?.icon.also { icon ->

            viewState.statusPanelState.apply {

                iconUrl.set(icon?.icon)
                textColor.set(icon?.textColor ?: R.color.SG_Midblue)
                backgroundColor.set(icon?.backgroundColor ?: R.color.SG_White)

                // The margin drops to 0 only for a non-empty icon string; otherwise it keeps the
                // earlier value (4 after showMessage or resetState).
                if (icon?.icon?.isNotEmpty() == true) {
                    margin.set(0)
                }
            }
        }

        viewState.statusPanelState.apply {
            buttonText.set(parameters?.buttonParameters?.text)
            // The button shows only when its text is neither null nor empty.
            buttonVisibility.set(if (parameters?.buttonParameters?.text.isNullOrEmpty()) View.GONE else View.VISIBLE)
            // The panel flag goes false here, whereas showMessage sets it true; visibility still
            // becomes VISIBLE.
            panelVisible.set(false)
            visibility.set(View.VISIBLE)
        }

        viewState.contentVisibility.set(View.INVISIBLE)

        // A missing finish state falls back to the default finish animation
        when (parameters?.finishState) {
            // Every branch posts the same dismissListener value; only the choice of event decides
            // which observer runs.
            StatusPanelParameters.FinishState.WARNING -> viewState.showWarningEvent.value = viewState.dismissListener
            StatusPanelParameters.FinishState.ERROR -> viewState.showErrorEvent.value = viewState.dismissListener
            else -> viewState.showConfirmationEvent.value = viewState.dismissListener
        }

    }

    /**
     * Reached when the dialog is cancelled, which the setup below allows only for dismissable
     * sheets; the listener hears about it after the base handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        viewState.detailsSheet?.onCancelled()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        // Inflated without a parent because the dialog supplies the container in setContentView.
        val contentView = dialog.layoutInflater.inflate(R.layout.sg_confirmation_bottom_sheet, null, false)
        dialog.setContentView(contentView)

        binding = StatusPanelBinding.bind(contentView).also { it.setModel(viewState) }

        val parameters = ConfirmationBottomSheetBuilder.fromArguments(arguments)

        // The root's parent is the sheet container that BottomSheetBehavior is attached to; the
        // cast and lookup fail if the layout is not wrapped that way.
        BottomSheetBehavior.from(binding.root.parent as View).apply {
            isFitToContents = true
            // Hiding and dragging both follow dismissable, so a fixed sheet can't be swiped away.
            isHideable = parameters.dismissable
            isDraggable = parameters.dismissable
            state = BottomSheetBehavior.STATE_EXPANDED
            saveFlags = BottomSheetBehavior.SAVE_ALL
        }

        dialog.apply {
            setCancelable(parameters.dismissable)
            setCanceledOnTouchOutside(parameters.dismissable)

            // A non-dismissable sheet must not be closed with the back key either
            if (parameters.dismissable.not()) {
                setOnKeyListener(BlockBackKeyListener())
            }
        }

        // The dn flag switches the text types and the status panel style together.
        if (parameters.dn) {
            viewState.titleTextType.set(SGTextType.SGTextHeaderMediumDn)
            viewState.messageTextType.set(SGTextType.SGTextDescriptionDn)
            binding.statusPanel.setAppearance(R.style.SGStatusPanelDn)
        } else {
            viewState.titleTextType.set(SGTextType.SGTextHeaderMedium)
            viewState.messageTextType.set(SGTextType.SGTextDescription)
            binding.statusPanel.setAppearance(R.style.SGStatusPanelDefault)
        }

        if (parameters.linksEnabled) {
            // Makes links in the header text respond to taps.
            binding.headerText.movementMethod = LinkMovementMethod.getInstance()
        }

        if (parameters.dn) {
            binding.recyclerView.darkMode = true
        }

        binding.recyclerView.setUpAdapter(ClickHandler(this, 1))

        // Observers use this fragment as lifecycle owner, so callbacks stop once it is destroyed.
        viewState.events.dismissDialog.observe(this, Observer(DismissCallback(this)))

        viewState.events.showConfirmation.observe(this, Observer(AddStatusListenerCallback(this)))
        viewState.events.showWarning.observe(this, Observer(WarningStatusCallback(this)))
        viewState.events.showError.observe(this, Observer(ErrorStatusCallback(this)))

        viewState.events.encodeHtmlMessage.observe(this, Observer(HtmlTextCallback(this)))

        viewState.currentConfirmation = parameters

        // An icon resource shows the icon area and goes into titleVisibility; without one, the
        // area is hidden.
        parameters.iconResource?.also {
            viewState.visible.set(true)
            viewState.titleVisibility.set(it)
        } ?: viewState.visible.set(false)

        parameters.title.also { title ->
            viewState.title.set(title)
            viewState.hasTitle.set(title?.isNotEmpty() == true)
        }

        parameters.message.apply {
            // With links enabled, a non-empty String message is posted to encodeHtmlMessageEvent
            // for HtmlTextCallback rather than set directly. The visibility check below still uses
            // the raw message in both branches.
            if (parameters.linksEnabled && this is String && isNotEmpty()) {
                viewState.encodeHtmlMessageEvent.value = this

            } else {
                viewState.message.set(this)
            }

        }.also { message ->
            viewState.messageVisible.set(message?.isNotEmpty() == true)
        }

        // Null cells leave the current list untouched; otherwise the list is replaced, not
        // appended.
        parameters.cells?.also { cells ->
            viewState.cells.clear()
            viewState.cells.addAll(cells)
        }

        viewState.backgroundColor.set(
            when (parameters.dn) {
                true -> R.color.SG_DN_Background_Primary
                false -> R.color.SG_White
            }
        )

        // Spacious sheets use Space2 at the top and bottom and Space1 in the middle; otherwise all
        // three are Space0.
        viewState.spaceTop.set(
            when (parameters.spacious) {
                true -> R.dimen.SG_Space2
                false -> R.dimen.SG_Space0
            }
        )

        viewState.spaceMiddle.set(
            when (parameters.spacious) {
                true -> R.dimen.SG_Space1
                false -> R.dimen.SG_Space0
            }
        )

        viewState.spaceBottom.set(
            when (parameters.spacious) {
                true -> R.dimen.SG_Space2
                false -> R.dimen.SG_Space0
            }
        )

        viewState.footerText.set(parameters.footerText)
        viewState.footerVisible.set(parameters.footerText?.isNotEmpty() == true)

        // Primary button colours default to a Midblue background with White text when not
        // supplied.
        viewState.primaryBackgroundColor.set(parameters.primaryBackgroundColor ?: R.color.SG_Midblue)
        viewState.primaryTextColor.set(parameters.primaryTextColor ?: R.color.SG_White)
        viewState.primaryLabel.set(parameters.primaryText)
        viewState.primaryLabelVisible.set(parameters.primaryText?.isNotEmpty() == true)
        // Label colours fall back by theme: a Dn background and action text colour for dn,
        // otherwise White and Midblue.
        viewState.primaryLabelBackgroundColor.set(parameters.primaryLabelBackgroundColor ?: when (parameters.dn) {
            true -> {
                R.color.SG_DN_Background_Primary
            }
            false -> {
                R.color.SG_White
            }
        })
        viewState.primaryLabelColor.set(parameters.primaryLabelColor ?: when (parameters.dn) {
            true -> {
                R.color.SG_DN_TextColor_Action
            }
            false -> {
                R.color.SG_Midblue
            }
        })

        viewState.secondaryLabel.set(parameters.secondaryText)
        viewState.secondaryLabelVisible.set(parameters.secondaryText?.isNotEmpty() == true)
        viewState.secondaryBackgroundColor.set(parameters.secondaryBackgroundColor ?: R.color.SG_Midblue)
        viewState.secondaryTextColor.set(parameters.secondaryTextColor ?: R.color.SG_White)
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        super.show(fragmentManager, tag)
    }

    /**
     * Re-shows an already created dialog; does nothing when no dialog exists yet.
     */
    override fun show() {
        dialog?.show()
    }

}
