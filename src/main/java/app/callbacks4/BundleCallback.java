/*
 * Single-method callback that receives a Bundle of data from its caller.
 */
package app.callbacks4;

import android.os.Bundle;

public interface BundleCallback {

    void onBundleReceived(Bundle data);

}
