/*
 * Lets Gson read and write a review month as its lower-case English name, with one constant for
 * each calendar month.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import com.google.gson.annotations.SerializedName;

/**
 * Constants run from January to December, so ordinal() equals the month number minus one.
 */
public enum AdviceReviewMonth {

    @SerializedName("january")
    JANUARY,

    @SerializedName("february")
    FEBRUARY,

    @SerializedName("march")
    MARCH,

    @SerializedName("april")
    APRIL,

    @SerializedName("may")
    MAY,

    @SerializedName("june")
    JUNE,

    @SerializedName("july")
    JULY,

    @SerializedName("august")
    AUGUST,

    @SerializedName("september")
    SEPTEMBER,

    @SerializedName("october")
    OCTOBER,

    @SerializedName("november")
    NOVEMBER,

    @SerializedName("december")
    DECEMBER

}
