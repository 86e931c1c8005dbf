package app.di5;

import android.app.Application;

import app.meldavex.MeldaVexScreenFactory;
import nz.co.belretro.droidbanking.telsara.placeholder.logic.PlaceholderViewModel;

/**
 * Every get() builds a new object, and nothing is cached. caseIndex picks which object is built.
 */
public final class PlaceholderProvider implements javax.inject.Provider {
  public PlaceholderProvider(Object module, int caseIndex) {
    this.caseIndex = caseIndex;
    this.module = module;
  }

  // case 0 is created from the module, otherwise module holds the application provider
  @Override
  public final Object get() {
    // Case 0 never reads module. Any other index casts module to javax.inject.Provider and its result to
    // Application, so a mismatch throws ClassCastException.
    switch (this.caseIndex) {
      case 0:
      return new MeldaVexScreenFactory();
      default:
      Application application = (Application) ((javax.inject.Provider) module).get();
      return new PlaceholderViewModel(application);
    }
  }

  public final int caseIndex;
  public final Object module;
}
