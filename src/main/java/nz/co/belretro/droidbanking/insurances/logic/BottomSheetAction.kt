package nz.co.belretro.droidbanking.insurances.logic

/**
 * What the insurances screen does with its sheet: nothing yet, show, hide, or show and hide after a
 * delay.
 */
enum class BottomSheetAction {
    INITIAL,
    SHOW,
    HIDE,
    TIMED,
}
