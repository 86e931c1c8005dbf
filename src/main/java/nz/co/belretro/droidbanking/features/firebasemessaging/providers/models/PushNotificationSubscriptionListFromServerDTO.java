/*
 * Holds the list under the JSON key subscriptions, reusing the nested Subscription type from
 * PushNotificationSubscriptionFromServerDTO. The list starts empty, and the getter returns the
 * list itself rather than a copy.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PushNotificationSubscriptionListFromServerDTO implements Serializable
{
	@SerializedName("subscriptions")
	@NonNull
	private List<PushNotificationSubscriptionFromServerDTO.Subscription> subscriptionList = new ArrayList<>();

	@NonNull
	public final List<PushNotificationSubscriptionFromServerDTO.Subscription> getSubscriptionList() {
		return subscriptionList;
	}
}
