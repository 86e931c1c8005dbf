/*
 * Routes clicks from several screens through one listener. The tag picks a branch, target is cast
 * to the type that branch needs, and that object's action runs.
 */
package cardfeed

import android.os.Bundle
import android.view.View
import ixdavik.ArgsBundle as BundleWrapperImpl
import app.closeaccount.CloseAccountViewLogic
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.renderer.components.ThumbnailImage
import actions.ActionEvent
import java.util.Calendar
import nz.co.belretro.droidbanking.features.makeapayment.ui.PayeePickerActivity
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel
import nz.co.belretro.droidbanking.util.BundleWrapper

class DispatchingClickListener(val target: Any, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any tag outside 0 to 7 (and 6) falls through to the date-picker branch.
        when (tag) {
            0 -> {
                val self = target as CardFeedFragment
                self.viewModel.onRefreshRequested(self.requireContext(), false)
            }
            // Wraps the thumbnail and its props attributes in an ActionEvent and passes it to
            // dispatch.
            2 -> (target as ThumbnailImage).run { dispatch.onAction(ActionEvent(this, props.attributes)) }
            // Negates the toggle's checked value, then calls updateCloseButton, which sees the
            // flipped value.
            5 -> (target as CloseAccountViewLogic)
                .run { viewState.toggleModel.checked.set(!viewState.toggleModel.checked.get()); updateCloseButton() }
            // 6 was the tabbed account summary's header tap; that screen's header has no tap action and nothing passes 6.
            7 -> (target as PayeePickerActivity).viewModel.isActive = true
            else ->
                (target as CreditCardDateViewModel).run {
                    val args = Bundle()
                    // The upper bound is one year after the session start. Calendar holds its own
                    // copy of the millis, so add leaves startDate untouched, and a leap-day start
                    // clamps to the end of February.
                    val maxDate: Calendar = Calendar.getInstance()
                    maxDate.timeInMillis = sessionProvider.startDate.time
                    maxDate.add(Calendar.YEAR, 1)
                    val wrapper: BundleWrapper = BundleWrapperImpl(args)
                    // When selectedDate is null, this value falls back to the session start date,
                    // the same date put under the next key.
                    wrapper.putSerializable("DPFBWCUD", selectedDate ?: sessionProvider.startDate)
                    wrapper.putSerializable("DPFBWMID", sessionProvider.startDate)
                    wrapper.putSerializable("DPFBWMAD", maxDate.time)
                    wrapper.putBoolean("DPFBWOIRCC", true)
                    showDatePicker.value = args
                }
        }
    }
}
