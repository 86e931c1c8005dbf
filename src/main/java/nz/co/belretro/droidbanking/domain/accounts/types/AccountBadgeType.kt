package nz.co.belretro.droidbanking.domain.accounts.types

/** The badge shown on an account's tile: information, or a warning that needs attention. */
enum class AccountBadgeType {
    INFO,
    WARNING,
}
