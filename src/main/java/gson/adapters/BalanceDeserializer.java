package gson.adapters;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.currency2.Currency;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;

/**
 * A [JsonDeserializer] for money amounts given as text. The amount is parsed with the given
 * [Currency], and the "not available" string resource is passed along as the fallback text.
 */
public final class BalanceDeserializer implements JsonDeserializer<Object> {
    public final Currency formatter;
    public final Context context;

    public BalanceDeserializer(Context context, Currency formatter) {
        this.formatter = formatter;
        this.context = context;
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // this.context is the Android Context from the constructor, not the Gson context parameter
        // of the same name. The fallback text is read from resources on every call, so it follows
        // the current locale.
        return MoneyKt.parseMoneyOrDefault(json.getAsString(),
                this.formatter,
                this.context.getString(R.string.AccountBalancesActivity_NotAvailable)
        );
    }
}
