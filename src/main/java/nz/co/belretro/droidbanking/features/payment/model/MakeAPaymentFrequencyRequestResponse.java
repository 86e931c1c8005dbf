/*
 * Gson model of one payment frequency, an id with its description; each field starts as an empty
 * string.
 */
package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class MakeAPaymentFrequencyRequestResponse {

  @SerializedName("id")
  @NonNull
  public String id = "";

  @SerializedName("description")
  @NonNull
  public String description = "";
}
