/*
 * Receiving side of a Binder callback: onTransact decodes each call's arguments from the parcel
 * according to the transaction code. Codes 5, 7, 11 and 12 pass their decoded arguments to the
 * ExtractionCallback methods that a subclass supplies. Every other handled code reads its
 * arguments, calls c on field d of field b with field a, reached by casting this to k_2, and then
 * logs a formatted message through s_2.g. Returning true marks the code as handled.
 */
package extraction.bridge;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetPackCallbackStub extends BinderBase implements ExtractionCallback {
    public AssetPackCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        // Each read advances the parcel, so every case must read exactly the sequence its sender
        // wrote. For example, code 2 reads an int and then a bundle.
        switch (code) {
            case 2:
                int sessionId = data.readInt();
                Bundle extras = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onStartDownload(%d)", sessionId);
                return true;
            case 3:
                int sessionId2 = data.readInt();
                Bundle extras2 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onCancelDownload(%d)", sessionId2);
                return true;
            case 4:
                int sessionId3 = data.readInt();
                Bundle extras3 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onGetSession(%d)", sessionId3);
                return true;
            case 5:
                // Code 5 carries a typed list of bundles, rebuilt with Bundle.CREATOR into an
                // ArrayList.
                onDownloadInfos(data.createTypedArrayList(Bundle.CREATOR));
                return true;
            case 6:
                Bundle extras4 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                Bundle extras5 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                // Log values come only from the first bundle, under the keys module_name,
                // slice_id, chunk_number and session_id.
                com.google.android.play.core.assetpacks.s_2.g.e("onNotifyChunkTransferred(%s, %s, %d, session=%d)", extras4.getString("module_name"), extras4.getString("slice_id"), extras4.getInt("chunk_number"), extras4.getInt("session_id"));
                return true;
            case 7:
                onCompletionNotice((Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 8:
                Bundle extras6 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                Bundle extras7 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onNotifyModuleCompleted(%s, sessionId=%d)", extras6.getString("module_name"), extras6.getInt("session_id"));
                return true;
            case 10:
                Bundle extras8 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                Bundle extras9 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onNotifySessionFailed(%d)", extras8.getInt("session_id"));
                return true;
            case 11:
                // Java evaluates arguments left to right, so the first bundle read from the parcel
                // becomes the first argument.
                onExtractionResult((Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 12:
                onExtractionProgress((Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 13:
                Bundle extras12 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                Bundle extras13 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onRequestDownloadInfo()");
                return true;
            case 14:
                Bundle extras14 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                Bundle extras15 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onRemoveModule()");
                return true;
            case 15:
                // Code 15 carries a single bundle, unlike codes 6, 8, 10, 13 and 14, which each
                // read two.
                Bundle extras16 = (Bundle) ParcelableHelper.readParcelable(data, Bundle.CREATOR);
                ((com.google.android.play.core.assetpacks.k_2) this).b.d.c(((com.google.android.play.core.assetpacks.k_2) this).a);
                com.google.android.play.core.assetpacks.s_2.g.e("onCancelDownloads()");
                return true;
            // False reports the code as unhandled; this covers 9 and every code not listed, such
            // as 1 or 16.
            default:
                return false;
        }
    }
}
