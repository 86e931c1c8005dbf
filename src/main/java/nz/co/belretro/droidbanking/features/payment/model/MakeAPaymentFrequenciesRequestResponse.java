/*
 * Gson model holding the payment frequencies under the "frequencies" key; the array starts empty
 * rather than null.
 */
package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class MakeAPaymentFrequenciesRequestResponse {

  @SerializedName("frequencies")
  @NonNull
  public MakeAPaymentFrequencyRequestResponse[] frequencies = new MakeAPaymentFrequencyRequestResponse[0];
}
