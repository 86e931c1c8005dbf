/*
 * Typed view over a Bundle or Intent extras for passing notification setup data between screens:
 * each property reads and writes one fixed key through the BundleWrapper base.
 */
package app.notifications.setup

import android.content.Intent
import android.os.Bundle
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.util.BundleWrapper

class NotificationBundle : BundleWrapper {

    constructor(bundle: Bundle) : super(bundle)
    constructor(intent: Intent) : super(intent)

    /**
     * Returns -1 when the key is absent. openNotificationSettings stores the chosen amount here.
     */
    var index: Int
        get() = super.getInt("snbwak", -1)
        set(index) = super.putInt("snbwak", index)


    /**
     * Nullable casts: an absent key gives null, while a stored value of another type throws
     * ClassCastException.
     */
    var notificationType: NotificationType?
        get() = super.getSerializable("snbwntk") as NotificationType?
        set(type) = super.putSerializable("snbwntk", type)

    /**
     * The generic cast is unchecked, so element types are not verified on read.
     */
    var accounts: ArrayList<Account>?
        get() = super.getSerializable("snbwsak") as ArrayList<Account>?
        set(list) =  super.putSerializable("snbwsak", list)

    var subscription: PushNotificationSubscriptionFromServerDTO.Subscription?
        get() = super.getSerializable("snbwsdtok") as PushNotificationSubscriptionFromServerDTO.Subscription?
        set(subscription) = super.putSerializable("snbwsdtok", subscription)

    var isEnabled: Boolean
        get() = super.getBoolean("snbwntlk")
        set(enabled) = super.putBoolean("snbwntlk", enabled)

}
