/*
 * Gives access to a broadcast receiver and a way to register it.
 */
package app.receiver;

import android.content.BroadcastReceiver;

public interface ReceiverHolder {

    void register();

    BroadcastReceiver getReceiver();
}
