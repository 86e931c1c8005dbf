/*
 * Uploads a chosen image for an account or other resource, then caches it locally.
 * handleIntentResource reads the intent. A stock CachedImage goes to handleResource, which sends
 * only the image's ids. A user image is loaded as two bitmaps, sent as Base64 JPEG, and finished
 * by ImageSaveCallback. addResourceIndex fills the endpointPath and responseName fields that each
 * upload reads, so it must run first. On success the code calls saveImages and view.onComplete; on
 * failure it clears the logger and reports through view.
 */
package app.images;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import accounts2.CachedImage;
import app.accounts.AccountResource;
import app.images2.ImageCache;
import app.images2.ImageRequestLoader;
import app.images2.ResourceHandler;
import app.images2.ResourceHandler.ResourceCallback;
import app.logging3.MessageLogger;
import app.network3.NetworkService;
import app.network3.NetworkService.TransferListener;
import plist.PlistNode;
import presenter.BasePresenter;
import presenter.ProxyFactory;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class ImagePresenter extends BasePresenter<ResourceCallback> implements ResourceHandler {
    public final Context context;
    public final ImageCache imageCache;
    public final MessageLogger progressIndicator;
    public final ImageRequestLoader imageSource;
    public final NetworkService uploader;
    /**
     * Set by addResourceIndex just before each upload; null until the first call.
     */
    public String endpointPath;
    public String responseName;
    public ResourceCallback view;

    public ImagePresenter(final @NonNull Context appContext, final @NonNull ImageCache bitmaps, final @NonNull MessageLogger messageLogger, final @NonNull ImageRequestLoader bitmapLoader, final @NonNull NetworkService networkToolkit) {
        super(ResourceCallback.class);

        context = appContext;
        imageCache = bitmaps;
        progressIndicator = messageLogger;
        imageSource = bitmapLoader;
        uploader = networkToolkit;

        // In this class view is only ever a ProxyFactory result, including before setResourceCallback is
        // called.
        view = ProxyFactory.create(ResourceCallback.class, null);
    }

    /**
     * Recycles only a non-null bitmap that is not yet recycled, so calling it again on the same
     * bitmap does nothing.
     */
    public static void recycleBitmap(final ImagePresenter presenter, final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Compresses to JPEG at the given quality (0 to 100) and encodes the bytes with URL-safe
     * Base64, which uses '-' and '_' in place of '+' and '/'; any exception is logged and yields
     * an empty string.
     */
    @SuppressLint("NewApi")
    public static String encodeJpegBase64(final @NonNull Bitmap bitmap, final @IntRange(from = 0L, to = 100L) int compressionRatio) {
        try {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressionRatio, os);
            return Base64.encodeToString(os.toByteArray(), Base64.URL_SAFE);
        } catch (final Exception exc) {
            Timber.e(exc);
        }

        return "";
    }

    @Override
    public void handleResource(final @NonNull CachedImage cachedImage, final @NonNull Resource resource, final @NonNull String responseName) {
        final ArrayList<NameValuePair> params = new ArrayList<>();

        // Must come before uploadFile, since it sets the endpoint and response name read just
        // below.
        addResourceIndex(params, resource);
        params.add(new NameValuePair("thumbnailImageId", cachedImage.imageId));
        params.add(new NameValuePair("fullSizeImageId", cachedImage.fullSizeImageId));

        // Passes the responseName field set by addResourceIndex, not the method argument.
        uploader.uploadFile("SetImage", endpointPath, this.responseName, params, new TransferListener() {
            @Override
            public void onRequestFailure(final int errorCode, final @Nullable String message) {
                context.getString(R.string.SaveImagesProvider_ActionFailedToSetStockImage);
                progressIndicator.clearLog();
                // Request failures go to view.onRequestFailure with the code, while transfer
                // failures below go to onError without it; a null message becomes an empty string
                // in both.
                view.onRequestFailure(errorCode, message == null ? "" : message);
            }

            @Override
            public void onTransferFailure(final int errorCode, final @Nullable String message) {
                context.getString(R.string.SaveImagesProvider_ActionFailedToSetStockImage);
                progressIndicator.clearLog();
                view.onError(message == null ? "" : message);
            }

            @Override
            public void onCompleted(final @NonNull PlistNode plistResponseDataNode, final @NonNull PlistNode plistResponseRootNode) {
                final Resource targetResource = resource;
                final ImagePresenter presenter = ImagePresenter.this;
                final CachedImage image = cachedImage;
                final String thumbnailImageId = image.imageId;
                final String fullSizeImageId = image.fullSizeImageId;
                final byte[] imageData = image.imageData;

                MessageLogger logger = presenter.progressIndicator;
                Context appContext = presenter.context;
                // All three values must be non-null; the large image is passed as null, so only
                // imageData is stored, under the thumbnail id.
                if (thumbnailImageId != null && fullSizeImageId != null && imageData != null) {
                    presenter.saveImages(imageData, null, targetResource, thumbnailImageId, fullSizeImageId);

                    appContext.getString(R.string.SaveImagesProvider_ActionStockImageSet);

                    logger.clearLog();

                    presenter.view.onComplete();
                } else {
                    appContext.getString(R.string.SaveImagesProvider_ActionFailedToSetStockImage);

                    logger.clearLog();

                    presenter.view.onError(appContext.getString(R.string.SaveImagesProvider_ErrorDuringImageSave));
                }
            }
        });
    }

    @Override
    public void handleIntentResource(final @NonNull Intent intent, final @NonNull Resource resource, final @NonNull String responseName) {
        // Falls back to -1 when the extra is absent.
        final long sourceId = intent.getLongExtra("AISAESMPID", -1L);
        final String sourceKey = intent.getStringExtra("AISAESMP");
        final CachedImage stockImage = (CachedImage) intent.getSerializableExtra("AISAESSI");

        if (stockImage != null) {
            handleResource(stockImage, resource, responseName);
        } else if (!StringUtil.isBlank(sourceKey)) {
            final Bitmap fullSizeBitmap = imageSource.loadFromLongKeyAlt(sourceId, sourceKey);
            final Bitmap thumbnailBitmap = imageSource.loadFromLongKey(sourceId, sourceKey);

            // Both bitmaps must load; if either is null the upload is skipped and a read-from-disk
            // error is reported.
            if (fullSizeBitmap != null && thumbnailBitmap != null) {
                final ArrayList<NameValuePair> params = new ArrayList<>();

                addResourceIndex(params, resource);
                // The full-size image is sent at JPEG quality 50 and the thumbnail at 80.
                params.add(new NameValuePair("fullSizeImage", encodeJpegBase64(fullSizeBitmap, 50)));
                params.add(new NameValuePair("thumbnailImage", encodeJpegBase64(thumbnailBitmap, 80)));

                // The callback recycles both bitmaps once the upload ends, whatever the outcome.
                uploader.uploadFile("SetImage", endpointPath, this.responseName, params, new ImageSaveCallback(this, fullSizeBitmap, thumbnailBitmap, resource, responseName));
            } else {
                context.getString(R.string.SaveImagesProvider_ActionFailedToSetUserImage);

                progressIndicator.clearLog();

                view.onError(context.getString(R.string.SaveImagesProvider_CouldNotReadFromDisk));
            }
        }
    }

    /**
     * Any Account uses accountIndex and the account endpoint; every other resource uses
     * dalnoToIndex and the dalnoto endpoint, with the resource index sent as a decimal string.
     */
    public void addResourceIndex(final ArrayList<NameValuePair> params, final Resource resource) {
        if (resource instanceof Account) {
            params.add(new NameValuePair("accountIndex", String.valueOf(resource.index)));

            endpointPath = "/app/xml/v2/account/setImage.htm";
            responseName = "AccountResponse";
        } else {
            params.add(new NameValuePair("dalnoToIndex", String.valueOf(resource.index)));

            endpointPath = "/app/xml/v2/dalnoto/setImage.htm";
            responseName = "DalnoToResponse";
        }
    }

    @Override
    public void setResourceCallback(@Nullable ResourceCallback view) {
        // Wraps even a null view, so the field stays a proxy as the constructor sets it.
        this.view = ProxyFactory.create(ResourceCallback.class, view);
    }

    /**
     * The small bytes are always stored under localKey; the large bytes are stored under remoteKey
     * only when non-null, which leaves them out for calls from handleResource.
     */
    public void saveImages(final byte[] smallImage, final byte[] largeImage, Resource resource, final String localKey, final String remoteKey) {
        imageCache.putBytes(localKey, smallImage);

        if (largeImage != null) {
            imageCache.putBytes(remoteKey, largeImage);
        }

        // The AccountResource and Account checks are independent, so a resource of both types
        // takes both branches.
        if (resource instanceof AccountResource) {
            AccountResource stockAccount = (AccountResource) resource;

            imageSource.loadResourceByName(stockAccount.accountType, localKey);
        }

        if (resource instanceof Account) {
            Account account = (Account) resource;

            // The account's imageId is updated in memory to the local key.
            account.imageId = localKey;

            imageSource.registerImageKey(account.accountId, localKey);
            imageSource.loadTextImage(account.accountId, remoteKey);
        }

        imageSource.clearCache();
    }
}
