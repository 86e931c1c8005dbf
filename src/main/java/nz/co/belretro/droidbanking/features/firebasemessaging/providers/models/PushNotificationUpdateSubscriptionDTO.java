/*
 * Builds the body for updating a subscription, made of delivery points and criteria that hold only
 * an amount. Both fields start non-null and have no setters, so they are changed through the
 * objects their getters return.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("MagicNumber")
public class PushNotificationUpdateSubscriptionDTO implements Serializable
{

	@SerializedName("deliveryPoints")
	@NonNull
	private List<String> deliveryPoints = new ArrayList<>();

	@SerializedName("criteria")
	@NonNull
	private NotificationCriteria criteria = new NotificationCriteria();

	@NonNull
	public final NotificationCriteria getCriteria() {
		return criteria;
	}

	@NonNull
	public final List<String> getDeliveryPoints() {
		return deliveryPoints;
	}


	/**
	 * Holds only an amount, which starts at zero, unlike the account-and-amount criteria of the
	 * other subscription models.
	 */
	public class NotificationCriteria implements Serializable
	{
		@SerializedName("amount")
		@NonNull
		public BigDecimal amount = new BigDecimal(0);
	}
}
