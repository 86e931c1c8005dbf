/*
 * Holds the month list and chosen index for a month picker, and exposes the chosen month as a
 * one-shot event through Events.
 */
package app.gartalin

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import java.text.SimpleDateFormat
import java.util.Locale
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class MonthPickerViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        val monthFormat = SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH)
    }

    @JvmField val months = ObservableArrayList<Any>()
    val monthSelectedEvent = SingleLiveEvent<Int>()
    /**
     * -1 means no month has been chosen yet.
     */
    @JvmField var selectedMonthIndex = -1

    @VisibleForTesting
    val events = Events(
        monthSelectedEvent
    )

    data class Events(
        val updateMonth: LiveData<Int>
    )
}
