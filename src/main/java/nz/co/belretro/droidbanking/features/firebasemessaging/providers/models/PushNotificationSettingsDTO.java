package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

import qa.c_2;

@SuppressWarnings("MagicNumber")
public class PushNotificationSettingsDTO implements Serializable
{
	/**
	 * The empty-string defaults keep both fields non-null until assigned, and assigned values must
	 * be non-null too.
	 */
	@c_2("pushTokenProvider")
	@NonNull
	public String pushTokenProvider = "";

	@c_2("pushToken")
	@NonNull
	public String pushToken = "";
}
