/*
 * Handles the positive button of the loading fragment's dialog by replacing it with the landing
 * fragment and passing on the document options from the loading fragment's arguments. The options
 * are read as a parcelable under one key and stored as a serializable under another, so the
 * landing fragment has to read them from "MDLFDO".
 */
package app.managedocuments

import android.os.Bundle
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsActivity
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsLandingFragment
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsLoadingFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ManageDocumentsLoadingDialogListener(
    private val fragment: ManageDocumentsLoadingFragment
) : SGMaterialAlertDialogFragment.ActionListener() {
  override fun onPositive() {
    val manageDocumentsDetails = fragment.arguments
        ?.getParcelable<DocumentOptionsDto>("MDLFCDO")!!

    // Updating Fragment
    (fragment.activity as? ManageDocumentsActivity)?.let {
      val bundle = Bundle().apply {
        putSerializable("MDLFDO", manageDocumentsDetails)
      }

      val fragment = ManageDocumentsLandingFragment().apply {
        arguments = bundle
      }

      it.replaceFragment(fragment)
    }
  }
}
