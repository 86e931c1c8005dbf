/*
 * Models a subscription as the server returns it: an id, delivery points, optional criteria and a
 * type with id and description. Subscription is also the element type of
 * PushNotificationSubscriptionListFromServerDTO. Fields start non-null when objects are built in
 * code.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PushNotificationSubscriptionFromServerDTO implements Serializable
{
	@SerializedName("subscription")
	@NonNull
	public Subscription subscription = new Subscription();

	/**
	 * Account and amount are marked Nullable here, unlike the request models, so check both before
	 * use.
	 */
	public class NotificationCriteria implements Serializable
	{
		@SerializedName("account")
		@Nullable
		public String account = "";

		@SerializedName("amount")
		@Nullable
		public BigDecimal amount = new BigDecimal(0);
	}

	/**
	 * The id and description of a subscription's type, both starting as empty strings.
	 */
	public class SubscriptionType implements Serializable
	{
		@SerializedName("id")
		@NonNull
		public String id = "";

		@SerializedName("description")
		@NonNull
		public String description = "";
	}

	public class Subscription implements Serializable
	{

		@SerializedName("id")
		@NonNull
		private String id = "";

		@SerializedName("deliveryPoints")
		@NonNull
		private List<String> deliveryPointsList = new ArrayList<>();

        /**
         * Replaces the stored list with the given ArrayList rather than copying into it, so later
         * edits to the passed list show through getDeliveryPointsList.
         */
        public final void setDeliveryPointsList(@NonNull final ArrayList<String> value) {
            deliveryPointsList = value;

        }

		/**
		 * Criteria is Nullable and has no setter, so callers reading it through getCriteria must
		 * handle null.
		 */
		@SerializedName("criteria")
		@Nullable
		private NotificationCriteria criteria = new NotificationCriteria();

		@SerializedName("subscriptionType")
		@NonNull
		private SubscriptionType subscriptionType = new SubscriptionType();

        @Nullable
        public final NotificationCriteria getCriteria() {
            return criteria;
        }

        @NonNull
        public final List<String> getDeliveryPointsList() {
            return deliveryPointsList;
        }

        @NonNull
        public final String getId() {
            return id;
        }

        @NonNull
        public final SubscriptionType getSubscriptionType() {
            return subscriptionType;
        }
    }
}
