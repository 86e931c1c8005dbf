package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;

import qa.c_2;

public class MakeAPaymentFrequenciesRequestResponse {

  /**
   * Starts as an empty array rather than null, so a fresh instance lists no frequencies and can be
   * looped over without a null check.
   */
  @c_2("frequencies")
  @NonNull
  public MakeAPaymentFrequencyRequestResponse[] frequencies = new MakeAPaymentFrequencyRequestResponse[0];
}
