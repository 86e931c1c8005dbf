/*
 * Describes one subscription request: a type id, delivery points and optional criteria made of an
 * account and an amount. Only the type id has a setter. Delivery points are changed through the
 * list that the getter returns, and criteria can be dropped.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("MagicNumber")
public class PushNotificationSubscriptionDTO implements Serializable
{
	@SerializedName("subscriptionTypeId")
	@NonNull
	private String subscriptionTypeId = "";

	@SerializedName("deliveryPoints")
	@NonNull
	private List<String> deliveryPoints = new ArrayList<>();

	@SerializedName("criteria")
	@Nullable
	private NotificationCriteria criteria = new NotificationCriteria();

    public final void setSubscriptionTypeId(@NonNull String val) {
        subscriptionTypeId = val;
    }

    @Nullable
    public final NotificationCriteria getCriteria() {
        return criteria;
    }

    @NonNull
    public final List<String> getDeliveryPoints() {
        return deliveryPoints;
    }

    /**
     * Sets criteria to null; by default Gson skips null fields, so the criteria key is then left
     * out of the JSON.
     */
    public final void clearCriteria() {
        this.criteria = null;
    }

    /**
     * This is an inner class, not a static one, so each instance is tied to an outer subscription.
     * The account starts empty and the amount starts at zero.
     */
    public class NotificationCriteria implements Serializable
	{
		@SerializedName("account")
		@NonNull
		public String account = "";

		@SerializedName("amount")
		@NonNull
		public BigDecimal amount = new BigDecimal(0);
	}
}
