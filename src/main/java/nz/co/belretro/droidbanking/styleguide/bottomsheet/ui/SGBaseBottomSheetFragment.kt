/*
 * Base bottom sheet for the styleguide sheets. Each dialog is built with the theme from getTheme,
 * so a subclass changes the style by overriding getTheme alone. Sheets are shown through a
 * fragment transaction that first removes any fragment already holding the same tag.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nz.co.belretro.droidbanking.R

/**
 * To get the same bottom sheet behaviour across the app, this is the superclass of all styleguide
 * bottom sheets.
 */
abstract class SGBaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme(): Int {
        return R.style.SG_Bottom_Sheet_Dialog_Theme
    }

    companion object {
        /**
         * Shows the given bottom sheet
         */
        fun showIn(fragment: SGBaseBottomSheetFragment, activity: FragmentActivity) {
            // showIn always uses this one tag, so a sheet shown this way replaces whichever sheet
            // was shown through showIn before it.
            fragment.showDialog(activity, "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment")
        }

    }
    fun showDialog(activity: FragmentActivity, tag: String) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        // Putting the transaction on the back stack lets a back press reverse it, which also
        // brings back a sheet removed above.
        transaction.addToBackStack(null)
        show(transaction, tag)
    }
}
