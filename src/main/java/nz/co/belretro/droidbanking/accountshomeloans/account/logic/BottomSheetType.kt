package nz.co.belretro.droidbanking.accountshomeloans.account.logic

/**
 * Which sheet the home-loan summary shows; BottomSheetLayout picks the sheet body from it.
 */
enum class BottomSheetType {
    INITIAL,
    MENU,
    INFO_GENERIC,
    INFO_EXPECTED_END_DATE,
    INFO_EXPECTED_END_DATE_TOTAL_MONEY,
    INFO_EXPECTED_END_DATE_TIME_DIFFERENCE,
}
