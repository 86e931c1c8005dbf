/*
 * Turns a DialogParams value, received as an untyped function argument, into an
 * SGMaterialAlertDialogFragment and shows it on the held activity under a fixed id.
 */
package setupnotification.nocriteria

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * Shows an [SGMaterialAlertDialogFragment] built from the given dialog parameters on a
 * [SetupNoCriteriaNotificationActivity].
 */
class ShowAlertDialogFirst(
  val activity: SetupNoCriteriaNotificationActivity
) : (Any?) -> Unit {

  override fun invoke(params: Any?) {
    // An argument that is not DialogParams, including null, throws ClassCastException here before
    // any dialog is created.
    val instance = SGMaterialAlertDialogFragment.newInstanceFromParams(
      params as SGMaterialAlertDialogFragment.DialogParams
    )

    instance.showWithId(
      activity,
      325
    )
  }
}
