/*
 * Sends the chosen delivery method for deliveryOption to deliveryOptionRepository.update. On a
 * non-null response, it builds an intent for TurnPaperOnOrOffSuccessActivity and posts it through
 * launchIntent. A true isOnlineDelivery maps to Online and false maps to Paper. Failures end in
 * ScreenState.Error, which carries the no-internet message only for NoInternetConnectionException.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import app.paper.IntentBackedScreenModelAlt
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel.ScreenState
import nz.co.belretro.droidbanking.managedocuments.logic.models.DocumentDeliveryOption.DeliveryOptionMethod
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffSuccessActivity
import nz.co.belretro.droidbanking.util.BundleWrapper
import kotlin.coroutines.cancellation.CancellationException

suspend fun TurnPaperOnOrOffViewModel.postDeliveryOptions() {
    try {
        val deliveryOptionMethod: DeliveryOptionMethod =
            if (isOnlineDelivery) DeliveryOptionMethod.Online else DeliveryOptionMethod.Paper
        val documentDeliveryOptionResponseDto = deliveryOptionRepository.update(deliveryOption, deliveryOptionMethod)
        if (documentDeliveryOptionResponseDto != null) {
            val successIntent = intentFactory.newIntentForClass(context, TurnPaperOnOrOffSuccessActivity::class.java)
            // The mode flag, the destination validated by the action button and the response are
            // put through a BundleWrapper built around successIntent before that intent is posted.
            val bundleWrapper: BundleWrapper = IntentBackedScreenModelAlt(successIntent, intentFactory)
            bundleWrapper.putBoolean("TPOOOSBWKITPOF", isOnlineDelivery)
            bundleWrapper.putString("TPOOOSBWKDD", validatedChangeToDeliveryDestination)
            bundleWrapper.putParcelable("TPOOOSBWKUDD", documentDeliveryOptionResponseDto)
            launchIntent.value = successIntent
            // navigateTo is set to null after launchIntent, the same value the back arrow posts.
            navigateTo.value = null
        } else {
            error("API call unsuccessful")
        }
    } catch (e: NoInternetConnectionException) {
        setScreenState(ScreenState.Error(context.getString(R.string.NoInternetConnection_Message)))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        setScreenState(ScreenState.Error(null))
    }
}
