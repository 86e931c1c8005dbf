/*
 * Injects the proof-of-account activity's dependencies once. The constructor registers a
 * context-available listener that is given this activity and 0, and inject is final and skips its
 * work once injected is true.
 */
package nz.co.belretro.droidbanking.features.documents.proofofaccount.ui;

import proofofaccountinjection.ProofOfAccountContextListener;
import proofofaccountinjection.ProofOfAccountEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ProofOfAccountActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ProofOfAccountActivity() {
    addOnContextAvailableListener(new ProofOfAccountContextListener(this, 0));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before injecting, so repeats skip.
      injected = true;
      ((ProofOfAccountEntryPoint) generatedComponent()).injectProofOfAccountActivity((ProofOfAccountActivity) this);
    }
  }
}
