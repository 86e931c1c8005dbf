package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import qa.c_2;

/**
 * Constant order fixes ordinal(); reordering changes any stored or compared ordinal.
 */
public enum AdviceLevelType {
    @c_2(value = "noAdvice")
    NO_ADVICE,
    @c_2(value = "classAdvice")
    CLASS_ADVICE,
    @c_2(value = "personalisedAdvice")
    PERSONALISED_ADVICE
}
