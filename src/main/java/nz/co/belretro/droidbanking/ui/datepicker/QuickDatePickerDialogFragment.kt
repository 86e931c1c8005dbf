/*
 * Reuses DatePickerDialogFragment's dialog, adds explicit Save and Cancel buttons, and reports
 * results with the quick flags set to true. Its show method stores false for the rotation flag, so
 * the inherited onConfigurationChanged never rebuilds it. It also shows the fragment under the
 * caller's tag, which then travels in each DateSelectedEvent.
 */
package nz.co.belretro.droidbanking.ui.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.FragmentActivity

import java.util.Calendar
import java.util.Date

import ixdavik.ArgsBundle as BundleWrapperImpl

import nz.co.belretro.droidbanking.R

class QuickDatePickerDialogFragment : DatePickerDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as DatePickerDialog
        // The dialog is its own click listener. With DatePickerDialog, the positive button reports
        // the date through onDateSet below, and the negative button cancels, which reaches
        // onCancel.
        dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.QuickDatePicker_Save), dialog)
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.Cancel), dialog)

        return dialog
    }

    /**
     * Matches the parent's handling except that quick is true.
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        Calendar.getInstance()
                .run {
                    set(year, monthOfYear, dayOfMonth)
                    time
                }.run {
                    eventBus.onTokenRefreshed(DatePickerDialogFragment.DateSelectedEvent(this, tag, true))
                }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Posts DismissEvent(true), so listeners can tell this cancel apart from the parent's.
        eventBus.onTokenRefreshed(DatePickerDialogFragment.DismissEvent(true))
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity,
                 currentDate: Date,
                 minimumDate: Date,
                 maximumDate: Date,
                 tag: String?) {
            val bundle = BundleWrapperImpl(Bundle(), 0).apply {
                putSerializable("DPFBWCUD", currentDate)
                putSerializable("DPFBWMID", minimumDate)
                putSerializable("DPFBWMAD", maximumDate)
                putBoolean("DPFBWOIRCC", false)
            }.getBundle()

            // Arguments are written the same way as in DatePickerDialogFactory, apart from the
            // rotation flag, and the fragment is retained across configuration changes.
            QuickDatePickerDialogFragment().apply {
                arguments = bundle
                retainInstance = true
            }.apply {
                show(activity.supportFragmentManager, tag)
            }
        }
    }
}
