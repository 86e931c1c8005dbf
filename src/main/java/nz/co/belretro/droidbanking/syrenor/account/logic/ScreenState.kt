/*
 * Screen-level states: loading, success, or an error that carries a title and message.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

sealed interface ScreenState {
    data object LoadingState : ScreenState
    data object SuccessState : ScreenState
    data class ErrorState(val title: String = "", val message: String = "") : ScreenState
}
