/*
 * Sends the entered CVV for selectedCard and routes the outcome. A successful HTTP status goes to
 * handleVerifyResponse, and any other status goes to handleVerifyError. Thrown errors become
 * dialogs. The dialog strings are resolved before the request.
 */
package app.cardpin

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.VerifyCardDto
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import kotlin.coroutines.cancellation.CancellationException

suspend fun CalsaVanVerifyViewModel.verifyCvvCoroutine(cvv: String) {
    val noInternetConnectionTitle = application.getString(
        R.string.CardManagement_Change_Pin_NoInternetConnectionTitle
    )
    val noInternetConnectionError = application.getString(
        R.string.CardManagement_Change_Pin_NoInternetConnectionError
    )
    val noServerConnectionTitle = application.getString(
        R.string.CardManagement_Change_Pin_NoBnzConnectionTitle
    )
    val noServerConnectionError = application.getString(
        R.string.CardManagement_Change_Pin_NoBnzConnectionError
    )
    val buttonTitle = application.getString(R.string.Ok)

    // The handlers run inside this try, so an exception thrown by either one also reaches the
    // catches below.
    try {
        val verificationResponse =
            cardPinUpdateService.verifyCard(selectedCard!!.cardId, VerifyCardDto(cvv))
        if (verificationResponse.response.isSuccessful) {
            handleVerifyResponse(verificationResponse)
        } else {
            handleVerifyError(verificationResponse)
        }
    } catch (noInternetConnectionException: NetworkErrorInterceptor.NoInternetConnectionException) {
        // Connectivity failures clear the input and show a dialog that is not a kill switch, so no
        // dismiss callback is attached.
        uiState.pinInput.text.set("")
        uiState.errorVisible.set(false)
        showErrorDialog(
            noInternetConnectionTitle,
            noInternetConnectionError,
            buttonTitle,
            isKillSwitch = false
        )
    } catch (serverUnreachableException: NetworkErrorInterceptor.ServerUnreachableException) {
        uiState.pinInput.text.set("")
        uiState.errorVisible.set(false)
        showErrorDialog(
            noServerConnectionTitle,
            noServerConnectionError,
            buttonTitle,
            isKillSwitch = false
        )
    } catch (cancellationException: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the Throwable catch below.
        throw cancellationException
    } catch (exception: Throwable) {
        // Any other error, including a null selectedCard, is logged and shown as a kill-switch
        // dialog. The PIN input is not cleared in this case.
        crashlyticsProvider.logError(exception)
        showErrorDialog(
            noServerConnectionTitle,
            noServerConnectionError,
            buttonTitle,
            isKillSwitch = true
        )
    }
}
