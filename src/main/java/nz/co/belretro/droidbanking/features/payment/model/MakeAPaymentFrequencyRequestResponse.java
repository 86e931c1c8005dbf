package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;

import qa.c_2;

/**
 * One frequency option: an id plus its display description, both starting as empty strings.
 */
public class MakeAPaymentFrequencyRequestResponse {

  @c_2("id")
  @NonNull
  public String id = "";

  @c_2("description")
  @NonNull
  public String description = "";
}
