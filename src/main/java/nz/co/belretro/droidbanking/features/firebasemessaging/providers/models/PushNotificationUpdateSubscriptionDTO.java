package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import qa.c_2;

@SuppressWarnings("MagicNumber")
public class PushNotificationUpdateSubscriptionDTO implements Serializable
{

	@c_2("deliveryPoints")
	@NonNull
	private List<String> deliveryPoints = new ArrayList<>();

	/**
	 * Always non-null, since this class, unlike PushNotificationSubscriptionDTO, has no method
	 * that clears criteria.
	 */
	@c_2("criteria")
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
	 * Carries only amount, with no account, unlike the other NotificationCriteria classes; amount
	 * defaults to zero.
	 */
	public class NotificationCriteria implements Serializable
	{
		@c_2("amount")
		@NonNull
		public BigDecimal amount = new BigDecimal(0);
	}
}
