package nz.co.belretro.droidbanking.accountshomeloans.account.logic

/**
 * Whether the home-loan summary's sheet is to be shown or hidden; INITIAL before any request.
 */
enum class BottomSheetAction {
    INITIAL,
    SHOW,
    HIDE,
}
