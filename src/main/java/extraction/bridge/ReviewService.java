/*
 * Binder interface with one call, requestInAppReview, which sends a string, a Bundle and a
 * callback object.
 */
package extraction.bridge;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReviewService extends IInterface {
    void requestInAppReview(String str, Bundle bundle, com.google.android.play.core.review.e_2 callback) throws RemoteException;
}
