/*
 * Sends a new PIN block for selectedCard using tan. Success fires tickAnimationEvent, a
 * non-success response logs an event and shows the connection error, and any thrown exception goes
 * to handlePinSetError.
 */
package app.cardpin

import app.pin.PinKeyBlock
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.UpdatePinDto

/**
 * A null selectedCard or tan throws inside the try, so it also reaches handlePinSetError.
 */
suspend fun CalsaVanEntryViewModel.updatePinCoroutine(pinKeyBlock: PinKeyBlock) {
    try {
        val response = cardPinUpdateService.updatePin(
            selectedCard!!.cardId, UpdatePinDto(
                tan!!,
                pinKeyBlock.pinBlock,
                pinKeyBlock.pinBlockKey
            )
        )

        if (response.response.isSuccessful) {
            tickAnimationEvent.value = null
        } else {
            logEvent("CardPINReenterErrorUpdateAndroid4.2", "User views error")
            showNoBnzConnectionError()
        }
    } catch (exception: Exception) {
        handlePinSetError(exception)
    }
}
