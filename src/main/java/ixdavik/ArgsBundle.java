package ixdavik;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * Wraps the given Bundle; all access goes through BundleWrapper.
 */
@StabilityInferred(
    parameters = 0
)
public final class ArgsBundle extends BundleWrapper {
  public ArgsBundle(Bundle bundle) {
    super(bundle);
  }

  /** The int is not read: the same as the one-argument form. */
  public ArgsBundle(Bundle bundle, int ignored) {
    super(bundle);
  }
}
