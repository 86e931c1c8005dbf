package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import qa.c_2;

@SuppressWarnings("MagicNumber")
public class PushNotificationSubscriptionDTO implements Serializable
{
	@c_2("subscriptionTypeId")
	@NonNull
	private String subscriptionTypeId = "";

	@c_2("deliveryPoints")
	@NonNull
	private List<String> deliveryPoints = new ArrayList<>();

	/**
	 * Nullable despite the default, because clearCriteria() sets it to null; callers of
	 * getCriteria() must check.
	 */
	@c_2("criteria")
	@Nullable
	private NotificationCriteria criteria = new NotificationCriteria();

    public final void setSubscriptionTypeId(@NonNull String val) {
        subscriptionTypeId = val;
    }

    @Nullable
    public final NotificationCriteria getCriteria() {
        return criteria;
    }

    /**
     * Returns the live list, so changes made by callers alter this object.
     */
    @NonNull
    public final List<String> getDeliveryPoints() {
        return deliveryPoints;
    }

    public final void clearCriteria() {
        this.criteria = null;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing
     * PushNotificationSubscriptionDTO.
     */
    public class NotificationCriteria implements Serializable
	{
		@c_2("account")
		@NonNull
		public String account = "";

		@c_2("amount")
		@NonNull
		public BigDecimal amount = new BigDecimal(0);
	}
}
