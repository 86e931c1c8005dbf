/*
 * Finishes a user-image upload started by ImagePresenter. It holds the two bitmaps that were sent.
 * On completion it caches them as PNG bytes under the ids the server returned, then reports
 * through the presenter's view. Every outcome clears the presenter's logger and recycles both
 * bitmaps, so those bitmaps must not be used after a callback runs.
 */
package app.images;

import timber.log.Timber;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.images2.ResourceHandler.ResourceCallback;
import app.logging3.MessageLogger;
import app.network3.NetworkService.TransferListener;
import plist.PlistNode;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class ImageSaveCallback implements TransferListener {
    public final ImagePresenter owner;
    public final Bitmap fullSizeImage;
    public final Bitmap thumbnailImage;
    public final Resource resource;

    public ImageSaveCallback(final ImagePresenter owner, final Bitmap fullSizeImage, final Bitmap thumbnailImage, final Resource resource, final String responseName) {
        this.owner = owner;
        this.fullSizeImage = fullSizeImage;
        this.thumbnailImage = thumbnailImage;
        this.resource = resource;
    }

    @Override
    public final void onCompleted(final @NonNull PlistNode plistResponseDataNode, final @NonNull PlistNode plistResponseRootNode) {
        final Resource targetResource = resource;
        final ImagePresenter presenter = owner;

        // The ids come from the response data node, not from the bitmaps.
        final String thumbnailImageId = plistResponseDataNode.getString("thumbnailImageId");
        final String fullSizeImageId = plistResponseDataNode.getString("fullSizeImageId");
        final boolean thumbnailIdBlank = StringUtil.isBlank(thumbnailImageId);
        final byte[] thumbnailBytes;

        Bitmap fullSize = fullSizeImage;
        Bitmap thumbnail = thumbnailImage;
        MessageLogger logger = presenter.progressIndicator;
        Context appContext = presenter.context;
        // Both ids must be non-blank; otherwise nothing is cached and view receives the save-error
        // string.
        if (!thumbnailIdBlank && !StringUtil.isBlank(fullSizeImageId)) {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            final Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

            // PNG is lossless, so the quality value 100 does not change the output.
            thumbnail.compress(format, 100, stream);
            thumbnailBytes = stream.toByteArray();

            // Reset reuses the buffer; thumbnailBytes already holds its own copy, so the next
            // toByteArray returns only the full-size image.
            stream.reset();
            fullSize.compress(format, 100, stream);

            // Thumbnail bytes go under thumbnailImageId and full-size bytes under fullSizeImageId.
            presenter.saveImages(thumbnailBytes, stream.toByteArray(), targetResource, thumbnailImageId, fullSizeImageId);

            try {
                // Closing a ByteArrayOutputStream has no effect; any IOException is only logged
                // and the success path continues.
                stream.close();
            } catch (final IOException exc) {
                final String message = appContext.getString(R.string.SaveImagesProvider_SecondaryIOException, exc.getMessage());

                final Object[] args = new Object[0];

                Timber.e(exc, message, args);
            }

            appContext.getString(R.string.SaveImagesProvider_ActionUserImageSet);

            logger.clearLog();

            presenter.view.onComplete();
        } else {
            appContext.getString(R.string.SaveImagesProvider_ActionFailedToSetUserImage);

            logger.clearLog();

            presenter.view.onError(appContext.getString(R.string.SaveImagesProvider_ErrorDuringImageSave));
        }

        // Recycling comes after both compress calls and runs on success and failure alike.
        ImagePresenter.recycleBitmap(presenter, fullSize);
        ImagePresenter.recycleBitmap(presenter, thumbnail);
    }

    @Override
    public final void onTransferFailure(final int errorCode, final @Nullable String message) {
        ImagePresenter presenter = owner;
        MessageLogger logger = presenter.progressIndicator;
        presenter.context.getString(R.string.SaveImagesProvider_ActionFailedToSetUserImage);
        logger.clearLog();
        ImagePresenter.recycleBitmap(presenter, fullSizeImage);
        ImagePresenter.recycleBitmap(presenter, thumbnailImage);
        ResourceCallback callback = presenter.view;
        callback.onError(message == null ? "" : message);
    }

    /**
     * Reports a failed request, not completion; onComplete comes only from onResponse. A null
     * message is passed on as an empty string.
     */
    @Override
    public final void onRequestFailure(final int errorCode, final @Nullable String message) {
        ImagePresenter presenter = owner;
        MessageLogger logger = presenter.progressIndicator;
        presenter.context.getString(R.string.SaveImagesProvider_ActionFailedToSetUserImage);
        logger.clearLog();
        // Both bitmaps are recycled before the view hears of the failure.
        ImagePresenter.recycleBitmap(presenter, fullSizeImage);
        ImagePresenter.recycleBitmap(presenter, thumbnailImage);
        ResourceCallback callback = presenter.view;
        callback.onRequestFailure(errorCode, message == null ? "" : message);
    }
}
