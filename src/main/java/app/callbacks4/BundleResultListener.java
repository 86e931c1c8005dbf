/*
 * Single-method callback that receives a Bundle holding a result.
 */
package app.callbacks4;

import android.os.Bundle;

public interface BundleResultListener {

    void onBundleResult(Bundle result);

}
