/*
 * Lists repayment frequencies that Moshi reads and writes by their @Json names, each with an
 * adjective and a noun phrase for display. The display text is not unique to one code.
 * FIRST_BUSINESS_DAY, LAST_BUSINESS_DAY and MONTHLY all give "monthly" and "a month", so the text
 * cannot be mapped back to a code.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum FrequencyCode {
  @Json(name = "daily")
  DAILY("daily", "a day"),

  @Json(name = "weekly")
  WEEKLY("weekly", "a week"),

  @Json(name = "fortnightly")
  FORTNIGHTLY("fortnightly", "a fortnight"),

  @Json(name = "firstBusinessDay")
  FIRST_BUSINESS_DAY("monthly", "a month"),

  @Json(name = "lastBusinessDay")
  LAST_BUSINESS_DAY("monthly", "a month"),

  @Json(name = "atMaturity")
  AT_MATURITY("", ""),

  @Json(name = "monthly")
  MONTHLY("monthly", "a month"),

  @Json(name = "twoMonthly")
  TWO_MONTHLY("two-monthly", "every 2 months"),

  @Json(name = "quarterly")
  QUARTERLY("quarterly", "every 3 months"),

  @Json(name = "halfYearly")
  HALF_YEARLY("half-yearly", "every 6 months"),

  /**
   * The JSON name is "annually" while the adjective is "yearly".
   */
  @Json(name = "annually")
  ANNUALLY("yearly", "a year"),

  @Json(name = "synchronized")
  SYNCHRONIZED("", ""),

  @Json(name = "fourWeekly")
  FOUR_WEEKLY("4 weekly", "every 4 weeks"),

  @Json(name = "eightWeekly")
  EIGHT_WEEKLY("8 weekly", "every 8 weeks"),

  @Json(name = "twelveWeekly")
  TWELVE_WEEKLY("12 weekly", "every 12 weeks"),

  /**
   * TWENTY_SIX_WEEKLY shows the same text as HALF_YEARLY, and FIFTY_TWO_WEEKLY the same as
   * ANNUALLY.
   */
  @Json(name = "twentySixWeekly")
  TWENTY_SIX_WEEKLY("half-yearly", "every 6 months"),

  @Json(name = "fiftyTwoWeekly")
  FIFTY_TWO_WEEKLY("yearly", "a year"),

  @Json(name = "irregular")
  IRREGULAR("", "");

  /**
   * Wraps values() as a Kotlin EnumEntries list in declaration order.
   */
  private static final EnumEntries<FrequencyCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String adjective;
  private final String nounPhrase;

  FrequencyCode(String adjective, String nounPhrase) {
    this.adjective = adjective;
    this.nounPhrase = nounPhrase;
  }

  public final String getAdjective() {
    return adjective;
  }

  public final String getNounPhrase() {
    return nounPhrase;
  }
}
