/*
 * Wraps subscriptions under the JSON key subscriptions. The list starts empty and is filled
 * directly through the public field.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("MagicNumber")
public class PushNotificationSubscriptionCollectionDTO
{
	@SerializedName("subscriptions")
	@NonNull
	public List<PushNotificationSubscriptionDTO> subscriptionList = new ArrayList<>();
}
