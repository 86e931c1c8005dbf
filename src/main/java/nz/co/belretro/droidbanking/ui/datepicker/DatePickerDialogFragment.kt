/*
 * Wraps a themed DatePickerDialog in a retained DialogFragment whose initial, minimum and maximum
 * dates come from its arguments bundle. A chosen date is posted as a DateSelectedEvent through
 * eventBus.onTokenRefreshed, and cancelling posts a DismissEvent. DatePickerDialogFactory writes
 * those arguments, with the rotation flag set to true. When that flag is set, a configuration
 * change writes the picker's current selection back into the arguments, then dismisses this
 * fragment and shows a fresh one that starts from that date. ThemedDatePickerDialog records user
 * activity on each touch or trackball event.
 */
package nz.co.belretro.droidbanking.ui.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.events2.Event

import java.util.Calendar
import java.util.Date

import ixdavik.ArgsBundle as BundleWrapperImpl
import app.darktheme.DarkThemeStore
import logging.Logger
import app.injection.PersonalDaggerHelper
import app.logging3.ErrorLogger
import app.session4.SessionStateListener

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.util.BundleWrapper

import org.joda.time.DateTime

open class DatePickerDialogFragment : DialogFragment(),
        DatePickerDialog.OnDateSetListener {
    /**
     * These are fetched from the app component when the fragment is constructed, so the component
     * must already exist before any picker is created.
     */
    val eventBus: SessionStateListener = PersonalDaggerHelper.getAppComponent().sessionStateListener()
    val logger: ErrorLogger = PersonalDaggerHelper.getAppComponent().errorLogger()
    val themeProvider: DarkThemeStore = PersonalDaggerHelper.getAppComponent().darkThemeStore()

    class DateSelectedEvent(
            @JvmField val date: Date,
            @JvmField val tag: String?,
            /**
             * `true` if this event came from the quick edit date picker
             */
            @JvmField val quick: Boolean) : Event()

    /**
     * quickCancel is true only when QuickDatePickerDialogFragment is cancelled.
     */
    class DismissEvent(@JvmField val quickCancel: Boolean) : Event()

    override fun onCancel(dialog: DialogInterface) {
        eventBus.onTokenRefreshed(DismissEvent(false))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val ignoreRotationChanges = BundleWrapperImpl(requireArguments(), 0)
                .getBoolean("DPFBWOIRCC", false)

        if (ignoreRotationChanges) {
            Logger.debug("The owner of this dialog ignores rotation config changes, " +
                    "so we must rebuild the dialog on rotation.")
            // If the dialog has not been created yet, the cast yields null and nothing is rebuilt.
            val dialog = dialog as DatePickerDialog?

            dialog?.datePicker?.run {
                val day = dayOfMonth
                val month = month
                val year = year
                val calendar = Calendar.getInstance()
                // Month is zero-based, as the picker reports it. The time of day stays at the
                // current clock time.
                calendar.set(year, month, day)

                val bundleWrapper: BundleWrapper = BundleWrapperImpl(requireArguments(), 0)
                // Writing the selection into the same arguments makes the replacement's
                // onCreateDialog open on it.
                bundleWrapper.putSerializable("DPFBWCUD", calendar.time)
                val bundle = bundleWrapper.getBundle()
                // The rebuild is skipped when the fragment is detached. An IllegalStateException
                // from dismiss or show, such as one raised after state has been saved, is logged
                // instead of crashing.
                if (activity != null) {
                    try {
                        // Replace the dialog with a new one that starts at the current selection
                        dismiss()
                        // The replacement is always a plain DatePickerDialogFragment with the tag
                        // datePicker, so later DateSelectedEvents carry that tag.
                        DatePickerDialogFragment().apply {
                            arguments = bundle
                            retainInstance = true
                        }.show(requireActivity().supportFragmentManager, "datePicker")
                    } catch (ex: IllegalStateException) {
                        logger.logError(ex)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = requireArguments()
        val bundleWrapper: BundleWrapper = BundleWrapperImpl(bundle, 0)

        // Missing keys fall back to defaults: the initial date is now, the minimum is the initial
        // date, and the maximum is one year from now.
        val currentDate = bundleWrapper.getSerializable(
                "DPFBWCUD", DateTime.now().toDate()) as Date
        val minDate = bundleWrapper.getSerializable("DPFBWMID", currentDate) as Date
        val maxDate = bundleWrapper.getSerializable(
                "DPFBWMAD", DateTime.now().plusYears(1).toDate()) as Date

        val activity = requireActivity()
        val calendar = Calendar.getInstance().apply {
            time = currentDate
        }
        // The dialog theme follows the dark-theme setting at creation time; a later theme change
        // does not restyle an open dialog.
        val theme = if (themeProvider.isDarkThemeActive()) R.style.DatePickerDialogThemeNight else R.style.DatePickerDialogTheme
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val dialog = ThemedDatePickerDialog(
                activity, theme, this, year, month, day)

        //Setting Max Date as End of Day
        val endCalendar = Calendar.getInstance()
        // For example, a maximum at 09:30 becomes 23:59:59.999 on the same day, so the picker
        // still lets that day be chosen. The minimum is used exactly as stored.
        endCalendar.time = maxDate
        endCalendar[Calendar.HOUR_OF_DAY] = 23
        endCalendar[Calendar.MINUTE] = 59
        endCalendar[Calendar.SECOND] = 59
        endCalendar[Calendar.MILLISECOND] = 999

        //Apply the minimum and maximum date properties to the dialog
        dialog.datePicker.run {
            this.minDate = minDate.time
            this.maxDate = endCalendar.timeInMillis
        }

        // Back presses and touches outside the dialog cancel it, which reaches onCancel and posts
        // DismissEvent(false).
        dialog.setOnCancelListener(this)
        dialog.setCancelable(true)

        return dialog
    }

    override fun onDateSet(view: DatePicker,
                           year: Int,
                           monthOfYear: Int,
                           dayOfMonth: Int) {
        // The chosen date carries the current time of day; the result is posted with quick set to
        // false.
        Calendar.getInstance()
                .run {
                    set(year, monthOfYear, dayOfMonth)
                    time
                }.run {
                    eventBus.onTokenRefreshed(DateSelectedEvent(this, tag, false))
                }
    }

    /**
     * Keeps a retained dialog from being dismissed when its view is destroyed.
     */
    final override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            // Clearing the dismiss message stops a retained dialog from being dismissed when its
            // view is destroyed.
            dialog!!.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    /**
     * Records user activity on every touch or trackball event.
     */
    class ThemedDatePickerDialog(
            context: Context,
            themeResId: Int,
            listener: DatePickerDialog.OnDateSetListener,
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int) : DatePickerDialog(context, themeResId, listener, year, monthOfYear, dayOfMonth) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            DroidBankingApp.recordLastActive()
            return super.dispatchTouchEvent(ev)
        }

        override fun dispatchTrackballEvent(ev: MotionEvent): Boolean {
            DroidBankingApp.recordLastActive()
            return super.dispatchTrackballEvent(ev)
        }
    }

    object DatePickerDialogFactory {

        /**
         * @param ignoreRotationChanges true to rebuild the dialog with the current selection on configuration changes
         */
        fun createInstance(currentDate: Date,
                           minimumDate: Date,
                           maximumDate: Date,
                           ignoreRotationChanges: Boolean): DatePickerDialogFragment {
            // These are the same keys that onCreateDialog and onConfigurationChanged read, so the
            // names must match on both sides.
            val bundle = BundleWrapperImpl(Bundle(), 0).apply {
                putSerializable("DPFBWCUD", currentDate)
                putSerializable("DPFBWMID", minimumDate)
                putSerializable("DPFBWMAD", maximumDate)
                putBoolean("DPFBWOIRCC", ignoreRotationChanges)
            }.getBundle()

            return DatePickerDialogFragment().apply {
                arguments = bundle
                retainInstance = true
            }
        }

        fun show(activity: FragmentActivity,
                 currentDate: Date,
                 minimumDate: Date,
                 maximumDate: Date) {
            // This overload always asks for a rebuild on rotation and uses the tag datePicker.
            createInstance(currentDate, minimumDate, maximumDate, true)
                    .show(activity.supportFragmentManager, "datePicker")
        }

        fun show(activity: FragmentActivity,
                 currentDate: DateTime,
                 minimumDate: DateTime,
                 maximumDate: DateTime) {
            // Converts the DateTime values to Date and delegates, with the same rotation and tag
            // behavior.
            show(activity, currentDate.toDate(), minimumDate.toDate(), maximumDate.toDate())
        }
    }
}
