/*
 * Maps a JSON string to a TotalMoneyAccountType by upper-casing it and looking up the enum
 * constant of that name.
 */
package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;
import java.util.Locale;

import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyAccount;

class TotalMoneyAccountTypeDeserializer implements JsonDeserializer<TotalMoneyAccount.TotalMoneyAccountType>
{
   @Override
   public TotalMoneyAccount.TotalMoneyAccountType deserialize(
      JsonElement json,
      Type typeOfT,
      JsonDeserializationContext context
   ) throws JsonParseException
   {
      String accountTypeCode = json.getAsString();
      // Locale.ROOT keeps the upper-casing independent of the device language; e.g. "abc" looks up
      // "ABC". A code with no matching constant makes valueOf throw IllegalArgumentException.
      return TotalMoneyAccount.TotalMoneyAccountType.valueOf(accountTypeCode.toUpperCase(Locale.ROOT));
   }
}
