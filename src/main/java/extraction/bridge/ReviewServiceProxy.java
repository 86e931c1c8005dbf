/*
 * Client-side ReviewService that writes requestInAppReview's arguments into a parcel and sends
 * them as transaction 2.
 */
package extraction.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReviewServiceProxy extends BinderProxy implements ReviewService {
    @Override
    public final void requestInAppReview(String str, Bundle bundle, com.google.android.play.core.review.e_2 callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The write order is string, presence flag, Bundle, then callback binder, and the
        // receiving side must read them in that order.
        obtainParcel.writeString(str);
        // marks the bundle as present
        obtainParcel.writeInt(1);
        // bundle must be non-null, since writeToParcel is called on it without a check.
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(callback);
        transact(2, obtainParcel);
    }

    public ReviewServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
