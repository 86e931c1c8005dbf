/*
 * Holds the state of WelcomeBackViewModel's suspended login-success call; resuming stores the
 * incoming result and hands this same object back to WelcomeBackViewModel.loadAccountsAndNavigate.
 */
package app.login.welcomeback;

import accounts3.AccountRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="nz.co.belretro.droidbanking.login.fastlogin.logic.WelcomeBackViewModel" , f="WelcomeBackViewModel.kt" , l={611, 614} , m="onLoginSuccess")
public final class WelcomeBackLoginSuccessContinuation extends ContinuationImpl {

  public AccountRepository accountRepository;
  public Object result;
  public Object firstResult;
  public int label;
  public final WelcomeBackViewModel viewModel;

  public WelcomeBackLoginSuccessContinuation(WelcomeBackViewModel viewModel, Continuation<? super WelcomeBackLoginSuccessContinuation> continuation) {
    super((Continuation) continuation);
    this.viewModel = viewModel;
  }

  // Resumes the suspended onLoginSuccess call with the given result
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a label of 1
    // becomes 0x80000001 (-2147483647) before the object is passed back.
    this.label |= Integer.MIN_VALUE;
    return WelcomeBackViewModel.loadAccountsAndNavigate(this.viewModel, this);
  }
}
