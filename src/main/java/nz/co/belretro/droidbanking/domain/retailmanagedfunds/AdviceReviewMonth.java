package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import qa.c_2;

/**
 * Declared January to December, so ordinal() is the month number minus one: MARCH.ordinal() is 2.
 */
public enum AdviceReviewMonth {

    @c_2("january")
    JANUARY,

    @c_2("february")
    FEBRUARY,

    @c_2("march")
    MARCH,

    @c_2("april")
    APRIL,

    @c_2("may")
    MAY,

    @c_2("june")
    JUNE,

    @c_2("july")
    JULY,

    @c_2("august")
    AUGUST,

    @c_2("september")
    SEPTEMBER,

    @c_2("october")
    OCTOBER,

    @c_2("november")
    NOVEMBER,

    @c_2("december")
    DECEMBER

}
