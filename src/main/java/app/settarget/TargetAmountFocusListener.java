/*
 * When the target amount field loses focus and holds non-blank text, parses that text as an NZD
 * Money. It then writes back Money's formatting of that value, with the currency prefix, currency
 * suffix, thousands separator and negative sign all hidden.
 */
package app.settarget;

import android.view.View;

import app.currency2.Currency;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class TargetAmountFocusListener implements View.OnFocusChangeListener {

  public final RenroRixViewModel viewModel;

  public TargetAmountFocusListener(RenroRixViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    try {
      final RenroRixViewModel owner = viewModel;
      String target = owner.formState.getCellFormModel().value.get();

      // Gaining focus, or holding null or blank text, leaves the field untouched, so an empty
      // field is never parsed.
      if (!hasFocus && target != null && !StringUtil.isBlank(target)) {
        Money money = new Money(target, Currency.NZD);

        owner.formState.getCellFormModel().value.set(
            money.format(
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Hide,
                Money.NegativeAmountSymbol.Hide));
      }
    } catch (Throwable thrown) {
      // Anything thrown while parsing or formatting is rethrown unchanged rather than wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows the exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
