package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import qa.c_2;

/**
 * NONE comes first, so it has ordinal 0; keep the constant order stable.
 */
public enum ConfirmationNotificationType {

    @c_2(value = "none")
    NONE,

    @c_2(value = "email")
    EMAIL,

    @c_2(value = "sms")
    SMS,

    @c_2(value = "internetBanking")
    INTERNET_BANKING

}
