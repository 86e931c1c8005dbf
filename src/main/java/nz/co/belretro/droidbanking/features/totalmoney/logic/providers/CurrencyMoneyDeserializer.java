/*
 * Turns a JSON value into Money for Gson, using the currency fixed at construction and a localized
 * "not available" text as the fallback. PersonalTotalMoneyProvider builds one per response, so
 * every Money value in that response shares one currency.
 */
package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import android.content.Context;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import app.currency2.Currency;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;

class CurrencyMoneyDeserializer implements JsonDeserializer<Money>
{
   public final Currency currencyFormat;
   public final Context context;

   public CurrencyMoneyDeserializer(Context context, Currency currencyFormat)
   {
      this.currencyFormat = currencyFormat;
      this.context = context;
   }

   @Override
   public Money deserialize(JsonElement element, Type type, JsonDeserializationContext ctx) throws JsonParseException
   {
      // The value is read as a string, so a JSON number 12.5 arrives as "12.5" before it is
      // parsed.
      String amountStr = element.getAsString();
      String defaultMoney = context.getString(R.string.AccountBalancesActivity_NotAvailable);
      return MoneyKt.parseMoneyOrDefault(amountStr, currencyFormat, defaultMoney);
   }
}
