/*
 * Carries a push token and the name of its provider. Both start as empty strings, so a freshly
 * built object never holds null.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("MagicNumber")
public class PushNotificationSettingsDTO implements Serializable
{
	@SerializedName("pushTokenProvider")
	@NonNull
	public String pushTokenProvider = "";

	@SerializedName("pushToken")
	@NonNull
	public String pushToken = "";
}
