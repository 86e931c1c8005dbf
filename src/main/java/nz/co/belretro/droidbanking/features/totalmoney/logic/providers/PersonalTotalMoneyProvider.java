/*
 * Serves total money groups for a selected account, answering from the repository when it already
 * holds them and otherwise fetching them over the network. Gson parses a response with every Money
 * value in the selected account's currency, and each listed account takes the nickname of its
 * matching local account. The list is then stored, a TotalMoneyUpdatedEvent goes to the router,
 * and the selected account's group goes to the view. Failures reach the view either as an error
 * with a message or as a server error.
 */
package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import accounts3.AccountRepository;
import app.currency2.Currency;
import events.TotalMoneyUpdatedEvent;
import app.network3.NetworkService;
import app.session4.SessionStateListener;
import app.totalmoney.TotalMoneyView;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyAccount;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroupsWrapper;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyLoanAccount;
import nz.co.belretro.droidbanking.util.DateFormats;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class PersonalTotalMoneyProvider extends TotalMoneyProviderBase
{
   @NonNull
   public final Context context;
   public final SessionStateListener router;
   public final NetworkService networkRequester;
   public final AccountRepository repository;

   public PersonalTotalMoneyProvider(
      @NonNull Context context,
      @NonNull SessionStateListener router,
      @NonNull NetworkService networkRequester,
      @NonNull AccountRepository repository
   )
   {
      // The callback class goes through TotalMoneyProviderBase, whose setCallback attaches the
      // view that every result below is sent to.
      super(TotalMoneyView.TotalMoneyCallback.class);
      this.context = context;
      this.router = router;
      this.networkRequester = networkRequester;
      this.repository = repository;
   }

   @Override
   public boolean isRefreshing()
   {
      // Reports refreshing whenever the repository holds the total money groups, however many.
      return repository.isTotalMoneyLoaded();
   }

   @Override
   public void selectAccount(@NonNull final Account account)
   {
      // When groups are stored, the group is delivered at once and no request is made.
      if (repository.isTotalMoneyLoaded())
      {
         view.onTotalMoneyLoaded(repository.getTotalMoneyGroup(account.accountHash));
      }
      else
      {
         // Otherwise the result reaches the view later, from one of the listener callbacks.
         requestTotalMoneyGroups(account);
      }
   }

   @Override
   public void refresh()
   {
   }

   private void requestTotalMoneyGroups(final Account account)
   {
      networkRequester.buildJsonQuery(
         "TotalMoneyGroups",
         "/api/totalmoney-groups",
         new NetworkService.RequestListener()
         {
            @Override
            public void onRequestFailure(int code, @Nullable String message)
            {
               // A null message falls back to the generic fatal error text.
               String msg = message != null ? message : context.getString(R.string.general_fatal_error);
               view.onError(code, msg);
            }

            @Override
            public void onError(int code, @Nullable String message)
            {
               // The code and message are dropped here: the view only hears of a server error, and
               // the router still gets a TotalMoneyUpdatedEvent.
               view.onServerError();
               router.onTokenRefreshed(new TotalMoneyUpdatedEvent());
            }

            @Override
            public void onResponse(@Nullable String json)
            {
               Currency currency = account.getCurrency();
               // A new Gson is built per response, since the Money adapter is bound to the
               // selected account's currency and applies to every amount in the response.
               GsonBuilder gsonBuilder = new GsonBuilder();
               gsonBuilder.setDateFormat(DateFormats.isoDate.toPattern());
               gsonBuilder.registerTypeAdapter(Money.class, new CurrencyMoneyDeserializer(context, currency));
               gsonBuilder.registerTypeAdapter(TotalMoneyAccount.TotalMoneyAccountType.class, new TotalMoneyAccountTypeDeserializer());

               TotalMoneyGroupsWrapper wrapper = gsonBuilder.create().fromJson(json, TotalMoneyGroupsWrapper.class);
               // Use the locally known nickname of each related account
               for (TotalMoneyGroup group : wrapper.getTotalMoneyGroupList())
               {
                  for (TotalMoneyAccount totalMoneyAccount : group.getCifAccounts())
                  {
                     // A blank link, or one with no matching local account, keeps the nickname
                     // sent by the server; the loan accounts below follow the same rule.
                     if (!StringUtil.isBlank(totalMoneyAccount.relatedAccountHash))
                     {
                        Account account = repository.getAccountByName(totalMoneyAccount.relatedAccountHash);
                        if (account != null)
                        {
                           totalMoneyAccount.nickname = account.nickname;
                        }
                     }
                  }

                  for (TotalMoneyLoanAccount loanAccount : group.getLoanAccounts())
                  {
                     if (!StringUtil.isBlank(loanAccount.relatedAccountHash))
                     {
                        Account account = repository.getAccountByName(loanAccount.relatedAccountHash);
                        if (account != null)
                        {
                           loanAccount.nickname = account.nickname;
                        }
                     }
                  }
               }

               // The list is stored before the view is told, so the lookup below and later
               // selectAccount calls read it.
               repository.setTotalMoneyGroups(wrapper.getTotalMoneyGroupList());
               router.onTokenRefreshed(new TotalMoneyUpdatedEvent());
               // Here account is the selected one captured by requestTotalMoneyGroups, because the
               // loop variables of that name are out of scope.
               view.onTotalMoneyLoaded(repository.getTotalMoneyGroup(account.accountHash));
            }
         });
   }
}
