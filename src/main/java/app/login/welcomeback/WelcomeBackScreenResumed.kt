package app.login.welcomeback

import kotlinx.coroutines.delay

/**
 * Clears the pending bottom-sheet event after 50 ms; cancelling the caller during the delay leaves
 * it set.
 */
suspend fun WelcomeBackViewModel.screenResumed() {
    // Short delay before the pending event is cleared.
    delay(50)
    showBottomSheetEvent.value = null
}
