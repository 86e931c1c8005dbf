/*
 * Contract for building Intents, either plain or from an AccountResource plus extras, and for
 * mapping account resources to TextSettingsModel lists.
 */
package app.intent2;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.accounts.AccountResource;
import app.settings.TextSettingsModel;

public interface IntentFactory {

    Intent createDefaultIntent();

    Intent createIntentWithExtras(AccountResource type, Bundle extras);

    ArrayList<TextSettingsModel> toArrayList(List<AccountResource> input);

}
