/*
 * View contract for receipt downloads. It saves a response body to a file and submits a receipt.
 * It also takes a callback that hears whether each download succeeded, with a path, or failed.
 */
package app.download2;

import android.net.Uri;

import java.util.HashMap;

import app.connection.Disconnectable;
import okhttp3.ResponseBody;

public interface ReceiptDownloadView extends Disconnectable {
    public interface DownloadCallback {
        void onDownloadFailed();

        void onDownloaded(String path);
    }

    Uri saveResponseToFile(String fileName, ResponseBody responseBody);

    void submitReceipt(HashMap<String, String> map, String receiptId, String fileName);

    /** The callback that hears how each download ends. */
    void attachView(DownloadCallback callback);
}
