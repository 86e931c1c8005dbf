package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import androidx.annotation.Nullable;

import presenter.BasePresenter;
import app.totalmoney.TotalMoneyView;

/**
 * Binds the presenter to TotalMoneyCallback; subclasses pass that callback class through the
 * constructor.
 */
public abstract class TotalMoneyProviderBase extends BasePresenter<TotalMoneyView.TotalMoneyCallback> implements TotalMoneyView
{
   public TotalMoneyProviderBase(Class callbackType)
   {
      super(callbackType);
   }

   /**
    * The callback becomes the presenter's view, so results reach it; null lets the current one go.
    */
   @Override
   public void setCallback(@Nullable TotalMoneyView.TotalMoneyCallback callback)
   {
      attachView(callback);
   }
}
