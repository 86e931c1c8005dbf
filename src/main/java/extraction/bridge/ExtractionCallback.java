/*
 * Binder callback contract whose four methods AssetPackCallbackStub invokes for transaction codes
 * 5, 11, 7 and 12 respectively, after decoding their arguments.
 */
package extraction.bridge;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface ExtractionCallback extends IInterface {
    void onDownloadInfos(ArrayList arrayList) throws RemoteException;

    void onExtractionResult(Bundle bundle, Bundle bundle2) throws RemoteException;

    void onCompletionNotice(Bundle bundle) throws RemoteException;

    void onExtractionProgress(Bundle progress, Bundle extras) throws RemoteException;
}
