/*
 * Holds the suspended state of TermDepositRepository.load. When the coroutine resumes, the runtime
 * calls invokeSuspend, which stores the result, marks the label and calls load again with this
 * same object so load can continue from where it stopped.
 */
package app.termdeposit.certificates;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "nz.co.belretro.droidbanking.features.documents.drameza.logic.providers.TermDepositCertificatesProvider",
    f = "TermDepositCertificatesProvider.kt",
    l = {25, 27},
    m = "requestCertificates"
)
public final class RequestCertificatesContinuation extends ContinuationImpl {
  public TermDepositRepository provider;

  public Object result;

  public int label;

  public final TermDepositRepository requestProvider;

  // requestProvider is the repository whose load is re-entered; the separate provider field is not
  // set by this constructor.
  public RequestCertificatesContinuation(TermDepositRepository value, Continuation<? super RequestCertificatesContinuation> continuation) {
    super((Continuation) continuation);
    this.requestProvider = value;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    // flag the state machine as resumed
    this.label |= 0x80000000;
    return this.requestProvider.load(this);
  }
}
