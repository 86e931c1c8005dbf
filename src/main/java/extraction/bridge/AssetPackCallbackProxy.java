/*
 * Sender side of a Binder callback: onCompletionNotice writes the given bundle into a parcel and
 * sends it as transaction code 3.
 */
package extraction.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackCallbackProxy extends BinderProxy {
    public AssetPackCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void onCompletionNotice(Bundle sliceData) throws RemoteException {
        Parcel data = obtainData();
        // A leading 1 marks a non-null parcelable ahead of the bundle.
        data.writeInt(1);
        sliceData.writeToParcel(data, 0);
        transact(3, data);
    }
}
