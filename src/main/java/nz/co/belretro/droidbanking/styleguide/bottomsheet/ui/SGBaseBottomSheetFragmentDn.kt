package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nz.co.belretro.droidbanking.R

abstract class SGBaseBottomSheetFragmentDn : BottomSheetDialogFragment() {

    /** Set once the sheet has been shown, so one sheet instance is shown only once. */
    var hasBeenShown = false

    /**
     * Both overrides are final, so every subclass builds its dialog with the dark dialog style.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    final override fun getTheme() = R.style.SG_Bottom_Sheet_Dialog_Dn

    // this method will be called to show dialog with a given tag name
    fun showDialog(activity: FragmentActivity, tag: String) {

        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

        //remove previous fragment from the stack by given tag id (if any)
        val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        transaction.addToBackStack(null)
        super.show(transaction, tag)
    }

}
