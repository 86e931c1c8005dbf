package formatting

import android.content.Context
import nz.co.belretro.droidbanking.R

/** The number of registered devices as text for the manage-devices message, e.g. "2 devices". */
object DeviceCountFormatter {
    fun format(count: Int, context: Context): String =
        context.resources.getQuantityString(R.plurals.ManageDevices_DeviceCount, count, count)
}
