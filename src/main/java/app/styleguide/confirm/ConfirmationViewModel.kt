/*
 * Holds the observable state and one-shot events behind a confirmation bottom sheet: data-binding
 * fields for title, message, cells, buttons, links and a status panel, plus SingleLiveEvent
 * streams exposed read-only through Events. The dismissListener runs when a sheet animation ends
 * or is cancelled. It calls the status panel's finish listener if one is set; otherwise it
 * dismisses a confirmed confirmation and may also fire the dismiss event. statusPanelParameters
 * and currentConfirmation must be set before the animation finishes for these branches to apply.
 */
package app.styleguide.confirm

import android.animation.Animator
import android.view.View
import androidx.annotation.RestrictTo
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

/**
 * Restricted to library scope, so lint flags uses from outside that library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ConfirmationViewModel {

    val dismissListener = object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            // no-op
        }

        // Cancelling is handled the same as ending, so a cut-short animation still completes the
        // flow.
        override fun onAnimationCancel(animation: Animator) {
            finish()
        }

        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animator) {
            finish()
        }

        // When a finishListener is set it is the only action taken; otherwise both
        // dismissIfConfirmed and the DISMISS check below can post the dismiss event.
        private fun finish() {
            when {
                null != statusPanelParameters?.finishListener -> {
                    statusPanelParameters?.finishListener?.perform()
                }
                else -> {
                    dismissIfConfirmed()
                    // Example: with finishAction DISMISS and no finishCallback, the dismiss event
                    // is posted even when not confirmed; with null statusPanelParameters the
                    // DISMISS comparison is false, so nothing more happens.
                    if (statusPanelParameters?.finishCallback == null &&
                        statusPanelParameters?.finishAction == StatusPanelParameters.FinishAction.DISMISS
                    ) {
                        // The event has no payload; setting null only signals observers.
                        dismissDialogEvent.value = null
                    }
                }
            }
        }
    }

    // Values
    // ---------------------------------------------------------------------------------------------

    val titleVisibility = ObservableInt()
    val visible = ObservableBoolean(false)
    val title = ObservableField<String>()

    val messageVisible = ObservableBoolean(false)
    val message = ObservableField<CharSequence>()
    val progressVisible = ObservableBoolean(false)

    /**
     * As an ObservableArrayList, adding or removing cell models notifies bound views.
     */
    val cells = ObservableArrayList<SGCellModel>()

    val progressVisibility = ObservableInt()

    val buttonEnabled = ObservableBoolean(true)
    val buttonVisibility = ObservableInt()
    val buttonTextColor = ObservableInt()
    val buttonMargin = ObservableInt()
    val buttonText = ObservableField<String>()

    val secondaryButtonVisibility = ObservableInt()
    val secondaryButtonMargin = ObservableInt()
    val secondaryButtonEnabled = ObservableBoolean(false)
    val secondaryButtonText = ObservableField<String>()

    val tertiaryButtonVisibility = ObservableInt()
    val tertiaryButtonMargin = ObservableInt()
    val tertiaryButtonEnabled = ObservableBoolean(false)
    val tertiaryButtonText = ObservableField<String>()

    val linkVisibility = ObservableInt()
    val linkMargin = ObservableInt()
    val linkEnabled = ObservableBoolean(false)

    /**
     * Text styles default to the medium header and description types until changed.
     */
    val titleTextType = ObservableField<SGTextType>(SGTextType.SGTextHeaderMediumDn)
    val messageTextType = ObservableField<SGTextType>(SGTextType.SGTextDescriptionDn)
    val messageMargin = ObservableInt(0)

    // What SGConfirmationBottomSheetFragment sets and SgConfirmationBottomSheetBindingImpl shows: the
    // content's visibility, the cells' background and spacing (resource ids), the buttons.
    val contentVisibility = ObservableInt(View.VISIBLE)
    val hasTitle = ObservableBoolean(false)
    val cellsVisible = ObservableBoolean(true)
    val backgroundColor = ObservableInt()
    val spaceTop = ObservableInt()
    val spaceMiddle = ObservableInt()
    val spaceBottom = ObservableInt()
    val footerText = ObservableField<String>()
    val footerVisible = ObservableBoolean(false)
    val primaryLabel = ObservableField<String>()
    val primaryLabelVisible = ObservableBoolean(false)
    /**
     * Colour fields hold color resource ids, not ARGB values, e.g. R.color.SG_Midblue.
     */
    val primaryBackgroundColor = ObservableInt(R.color.SG_Midblue)
    val primaryTextColor = ObservableInt(R.color.SG_White)
    val primaryLabelBackgroundColor = ObservableInt(R.color.SG_White)
    val primaryLabelColor = ObservableInt(R.color.SG_Midblue)
    val secondaryLabel = ObservableField<String>()
    val secondaryLabelVisible = ObservableBoolean(false)
    val secondaryBackgroundColor = ObservableInt(R.color.SG_Midblue)
    val secondaryTextColor = ObservableInt(R.color.SG_White)

    // State
    // ---------------------------------------------------------------------------------------------

    var currentConfirmation: SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder? = null
    var detailsSheet: SGConfirmationBottomSheet.SheetArguments? = null

    // Events
    // ---------------------------------------------------------------------------------------------

    val statusPanelState = StatusPanelState()

    /**
     * Read by dismissListener each time it finishes, so replacing it changes which finish path
     * runs next.
     */
    var statusPanelParameters: StatusPanelParameters? = null

    /**
     * Void? events carry only the fact that they fired; the show events carry an AnimatorListener.
     */
    val dismissDialogEvent = SingleLiveEvent<Void?>()
    val showConfirmationEvent = SingleLiveEvent<Animator.AnimatorListener>()
    val showWarningEvent = SingleLiveEvent<Animator.AnimatorListener>()
    val showErrorEvent = SingleLiveEvent<Animator.AnimatorListener>()

    val encodeHtmlMessageEvent = SingleLiveEvent<String>()

    /**
     * Exposes the same event objects typed as LiveData, so observers cannot post values through
     * them.
     */
    val events = Events(
        dismissDialogEvent,
        showConfirmationEvent,
        showWarningEvent,
        showErrorEvent,
        encodeHtmlMessageEvent
    )

    /**
     * Posts the dismiss event only when the current builder reports confirmed; a null builder or
     * false leaves the sheet open.
     */
    fun dismissIfConfirmed() {
        if (currentConfirmation?.confirmed == true) {
            dismissDialogEvent.value = null
        }
    }

    data class Events(
        val dismissDialog: LiveData<Void?>,
        val showConfirmation: LiveData<Animator.AnimatorListener>,
        val showWarning: LiveData<Animator.AnimatorListener>,
        val showError: LiveData<Animator.AnimatorListener>,
        val encodeHtmlMessage: LiveData<String>
    )

    /**
     * Status panel bindings start hidden: visibility, icon visibility and button visibility
     * default to View.GONE, and the panel, message and button flags to false.
     */
    class StatusPanelState {
        val visibility = ObservableInt(View.GONE)
        val iconVisible = ObservableBoolean()
        val title = ObservableField<String>()
        val messageVisible = ObservableBoolean(false)
        val message = ObservableField<String>()
        val buttonVisible = ObservableBoolean(false)
        val buttonText = ObservableField<String>()
        val iconVisibility = ObservableInt(View.GONE)
        val iconUrl = ObservableField<String>()
        val backgroundColor = ObservableInt(R.color.SG_Midblue)
        val textColor = ObservableInt(R.color.SG_White)
        val margin = ObservableInt(4)
        val hasHeading = ObservableBoolean(false)
        val subheading = ObservableField<String>()
        val panelVisible = ObservableBoolean(false)
        val buttonVisibility = ObservableInt(View.GONE)
    }
}
