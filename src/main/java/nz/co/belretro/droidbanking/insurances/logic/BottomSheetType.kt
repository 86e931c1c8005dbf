package nz.co.belretro.droidbanking.insurances.logic

/**
 * Which sheet the insurances screen shows: none yet, the info (tooltip) sheet, or the
 * leave-the-app confirmation.
 */
enum class BottomSheetType {
    INITIAL,
    INFO,
    CONFIRM,
}
