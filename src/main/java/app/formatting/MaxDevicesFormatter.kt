package app.formatting

import android.content.Context
import java.text.NumberFormat

/**
 * Writes the number of devices a customer may register, as shown in the manage-devices subtitle,
 * in the number style of the app's current locale.
 */
object MaxDevicesFormatter {
    fun format(maxDevices: Int, context: Context): String =
        NumberFormat.getIntegerInstance(context.resources.configuration.locales[0]).format(maxDevices)
}
