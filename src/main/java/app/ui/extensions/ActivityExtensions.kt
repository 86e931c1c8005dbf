/*
 * Activity extensions that show a confirmation bottom sheet under a fragment-manager tag and find
 * it again by that tag. Each lookup and each display is logged.
 */
package app.ui.extensions

import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment

fun AppCompatActivity.findConfirmationBottomSheet(tag: String?): SGConfirmationBottomSheet? {
    // The nullable cast makes a missing tag yield null, but a fragment of another type under the
    // same tag would throw ClassCastException.
    val fragment = supportFragmentManager.findFragmentByTag(tag) as SGConfirmationBottomSheet?
    fragment?.let {
        Logger.log("ActivityExtensions: Found fragment confirmation bottom sheet $fragment")
    } ?: Logger.log("ActivityExtensions: Unable to find a confirmation bottom sheet fragment for tag $tag")
    return fragment
}

fun AppCompatActivity.showConfirmationBottomSheet(
    parameters: SGConfirmationBottomSheet.ConfirmationSheetAction,
    callback: SGConfirmationBottomSheet.SheetArguments,
    tag: String?
): SGConfirmationBottomSheetFragment {
    val fragment = SGConfirmationBottomSheet.Builder(parameters).build()
    // The listener is attached before show, so it is in place once the sheet appears.
    fragment.setActionListener(callback)
    fragment.show(supportFragmentManager, tag)
    Logger.log("ActivityExtensions: Showing confirmation bottom sheet $fragment")
    return fragment
}

fun AppCompatActivity.showDefaultConfirmationBottomSheet(
    parameters: SGConfirmationBottomSheet.ConfirmationSheetAction,
    callback: SGConfirmationBottomSheet.SheetArguments
): SGConfirmationBottomSheetFragment {
    // Uses a fixed tag; passing the same string to findConfirmationBottomSheet returns this sheet.
    return showConfirmationBottomSheet(
        parameters = parameters,
        callback = callback,
        tag = "ConfirmationBottomSheet"
    )
}
