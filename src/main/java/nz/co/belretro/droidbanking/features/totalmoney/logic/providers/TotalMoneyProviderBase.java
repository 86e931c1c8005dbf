package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import presenter.BasePresenter;
import app.totalmoney.TotalMoneyView;

/**
 * Binds the presenter to TotalMoneyCallback; subclasses pass that callback class through the
 * constructor.
 */
public class TotalMoneyProviderBase extends BasePresenter<TotalMoneyView.TotalMoneyCallback> implements TotalMoneyView
{
   public TotalMoneyProviderBase(Class callbackType)
   {
      super(callbackType);
   }
}
