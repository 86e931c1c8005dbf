/*
 * Builds one of two objects on every get(), chosen by the kind fixed at construction: kind 0 gives
 * a TermDepositRepository, any other value a PaymentRequestsProvider. Each takes three
 * dependencies from the same three providers in the same order, so the providers passed must suit
 * the kind chosen.
 */
package app.termdeposit.certificates;

import documents.DocumentsIDSService;
import documents.DocumentsService;
import app.launchdarkly.LaunchDarklyProvider;
import app.paymentrequests.PaymentConsentApi;
import app.paymentrequests.PaymentRequestStatusApi;
import app.paymentrequests.PaymentRequestsApi;
import app.paymentrequests.PaymentRequestsProvider;
import javax.inject.Provider;

public final class CertificatesProviderFactory implements Provider {
  public final Provider primaryProvider;

  public final Provider secondaryProvider;

  public final Provider tertiaryProvider;

  /**
   * Only 0 is matched; every other value, such as 1 or 5, builds a PaymentRequestsProvider.
   */
  public final int kind;

  public CertificatesProviderFactory(Provider primaryProvider, Provider secondaryProvider,
      Provider tertiaryProvider, int kind) {
    this.kind = kind;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  @Override
  public Object get() {
    // kind selects which of the two objects this factory builds
    switch (kind) {
      case 0:
        // Each call queries all three providers again and casts; a mismatched provider fails here
        // with ClassCastException.
        TermDepositRepository termDepositRepository = new TermDepositRepository((LaunchDarklyProvider) primaryProvider.get(), (DocumentsService) secondaryProvider.get(), (DocumentsIDSService) tertiaryProvider.get());
        return termDepositRepository;
      default:
        PaymentRequestsProvider paymentRequestsProvider = new PaymentRequestsProvider((PaymentRequestsApi) primaryProvider.get(), (PaymentRequestStatusApi) secondaryProvider.get(), (PaymentConsentApi) tertiaryProvider.get());
        return paymentRequestsProvider;
    }
  }
}
