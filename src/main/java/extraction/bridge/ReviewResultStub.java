/*
 * Receiving side of a binder callback: code 2 carries a typed Bundle, which is passed to w on this
 * object cast to e_2, and any other code returns false.
 */
package extraction.bridge;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ReviewResultStub extends BinderBase {
    @Override
    public final boolean onTransact(int code, Parcel parcel) throws RemoteException {
        if (code != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelableHelper.readTypedObject(parcel, Bundle.CREATOR);
        ((com.google.android.play.core.review.e_2) this).w(bundle);
        return true;
    }

    public ReviewResultStub(String descriptor) {
        super(descriptor);
    }
}
