/*
 * Runs one deferred job picked by an integer kind, casting first and second to the types that
 * branch expects, so a mismatched pair fails with ClassCastException. Kind 0 delivers a queued
 * message to its target, kind 1 makes a call through the e_2 types, kind 2 swaps the surface
 * texture of a spherical view, and kind 3 completes a CompletionSource with a FirebaseMessaging
 * result. Any other kind handles a credit card payment result, updating the view model's session
 * data and posting a status panel.
 */
package app.delivery

import android.graphics.SurfaceTexture
import android.view.Surface
import app.logging.AppLog
import app.media.MediaLog
import app.tasks.CompletionSource
import com.google.android.exoplayer2.drm.e_2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.messaging.FirebaseMessaging
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.queries.server.TransferQuery
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.util.DateFormats
import app.factories2.ClearSelectionListener
import app.factories2.ClearStatusListener

// Runs one of several tasks, chosen by kind, on the two objects it was given.
internal class DeliveryRunnable(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        // Only second is used in this branch; first is ignored.
        val message = second as QueuedMessage
        try {
          // takes the message's lock once before handing it to its target
          synchronized(message) {}
          try {
            message.target.handleMessage(message.type, message.payload)
          } finally {
            // The message is marked processed even if handleMessage throws, so it is never left
            // unprocessed.
            message.markProcessed(true)
          }
        } catch (e: MessageDeliveryException) {
          MediaLog.error("Unexpected error delivering message on external thread.", e)
          throw RuntimeException(e)
        }
      }
      1 -> {
        val dispatcher = first as e_2.a_2
        (second as e_2).g(dispatcher.a, dispatcher.b)
      }
      2 -> {
        val view = first as SphericalGLSurfaceView
        val texture = second as SurfaceTexture
        val oldTexture = view.t
        val oldSurface = view.u
        // A new Surface is made for the incoming texture, and both are stored on the view before
        // the old pair is touched.
        val surface = Surface(texture)
        view.t = texture
        view.u = surface
        // Each element of view.n gets the new surface before the old texture and surface are
        // released, so none of them is handed a released surface.
        for (listener in view.n) {
          listener.a(surface)
        }
        // Either old value may be null, for example on the first swap, so the releases are
        // null-safe.
        oldTexture?.release()
        oldSurface?.release()
      }
      3 -> {
        val messaging = first as FirebaseMessaging
        val completion = second as CompletionSource
        val store = FirebaseMessaging.m
        // The result of messaging.a() completes the source, and any exception from that call fails
        // it instead of escaping the runnable.
        try {
          completion.complete(messaging.a())
        } catch (e: Exception) {
          completion.fail(e)
        }
      }
      else -> {
        val query = first as TransferQuery
        val model = second as CreditCardPaymentViewModel
        val errorCode = query.errorCode
        val statusPanelEvent = model.statusPanelEvent
        val context = model.context
        // An error code of 0 is treated as success; any other value takes the error path.
        if (errorCode == 0) {
          val account = model.creditCardAccount
          // On success the account is flagged as not up to date, and accounts, transactions and
          // payments are invalidated so that later reads reload them.
          account.isUpToDate = false
          val sessionData = model.sessionData
          sessionData.invalidateAccounts()
          sessionData.invalidateTransactions()
          sessionData.invalidatePayments()
          val date = model.date
          // A payment dated on the session's current day gets the plain success text, and any
          // other date gets the future-payment text.
          val message = if (DateFormats.isSameDay(date, sessionData.currentDate())) {
            context.getString(R.string.PaymentSuccessful)
          } else {
            context.getString(R.string.CreditCardPaymentCtrl_SuccessFuture)
          }
          val parameters = SGConfirmationBottomSheet.StatusPanelParameters()
          parameters.message = message
          parameters.finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.SUCCESS
          // Dismissing the success panel runs ClearStatusListener on the model.
          parameters.onDismiss = ClearStatusListener(model)
          statusPanelEvent.value = parameters
        } else {
          AppLog.error("Failed to pay credit card - error code is %d", query.errorCode)
          val parameters = SGConfirmationBottomSheet.StatusPanelParameters()
          // The error panel shows the query's own error string and an OK button that runs
          // ClearSelectionListener on the model.
          parameters.message = query.errorString
          parameters.finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.ERROR
          val button = SGConfirmationBottomSheet.ButtonParameters()
          button.text = context.getString(R.string.Ok)
          button.onClick = ClearSelectionListener(model)
          parameters.button = button
          statusPanelEvent.value = parameters
        }
      }
    }
  }

}
