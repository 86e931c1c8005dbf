package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import qa.c_2;

/**
 * NONE is ordinal 0; home and work email follow in that order.
 */
public enum EmailPreferenceType {
    @c_2("none")
    NONE,
    @c_2("homeEmail")
    HOME_EMAIL,
    @c_2("workEmail")
    WORK_EMAIL
}
