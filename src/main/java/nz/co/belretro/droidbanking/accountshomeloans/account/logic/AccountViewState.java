/*
 * Defines the states an account view can be in as four singleton classes that share one marker
 * interface. Each class has an INSTANCE and value-style equals, hashCode and toString. Any two
 * objects of the same class therefore compare equal and print the same label.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic;

import androidx.compose.runtime.internal.StabilityInferred;

public interface AccountViewState {

  @StabilityInferred(parameters = 0)
  public static final class NotTotalMoneyState implements AccountViewState {

    /**
     * Shared instance that callers can use instead of constructing a new one; equals treats any
     * NotTotalMoneyState as equal to it anyway.
     */
    public static final NotTotalMoneyState INSTANCE = new NotTotalMoneyState();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      return o instanceof NotTotalMoneyState;
    }

    /**
     * A fixed constant per class keeps hashCode consistent with equals, since every instance of a
     * class is equal to every other.
     */
    @Override
    public int hashCode() {
      return -694832271;
    }

    @Override
    public String toString() {
      // The label differs from the class name, so logs show NotTotalMoney rather than
      // NotTotalMoneyState.
      return "NotTotalMoney";
    }
  }

  @StabilityInferred(parameters = 0)
  public static final class ErrorState implements AccountViewState {

    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      return o instanceof ErrorState;
    }

    @Override
    public int hashCode() {
      return 1710627399;
    }

    @Override
    public String toString() {
      return "ErrorState";
    }
  }

  @StabilityInferred(parameters = 0)
  public static final class LoadingState implements AccountViewState {

    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      return o instanceof LoadingState;
    }

    @Override
    public int hashCode() {
      return 1990077459;
    }

    @Override
    public String toString() {
      return "LoadingState";
    }
  }

  @StabilityInferred(parameters = 0)
  public static final class ContentState implements AccountViewState {

    public static final ContentState INSTANCE = new ContentState();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      return o instanceof ContentState;
    }

    @Override
    public int hashCode() {
      return 1979465307;
    }

    @Override
    public String toString() {
      return "Content";
    }
  }
}
