/*
 * Lists the images in the device's external media store as a thumbnail grid and hands the chosen
 * image's file path and id back to the caller. Two cursor loaders run side by side: loader 0
 * supplies the ids and orientations the adapter draws from, and loader 1 supplies the ids and file
 * paths that a click reads at the same grid position. Each visible cell shows a placeholder and
 * queues a background job, and each finished job starts the next one. Back and a click both set a
 * result on the launching intent, then release views, loaders and the queue before finishing.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;
import logging.Logger;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.Screen;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

/**
 * Shows the device's images in a grid and returns the path and id of the chosen one.
 */
public class AccountImageSelectionActivity extends BNZLoggedInActionBarActivity implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks {
    public GridView gridView;
    public ThumbnailAdapter adapter;
    /**
     * Cursor from loader 0; its row count is the grid's item count, and null means an empty grid.
     */
    public Cursor imageCursor;
    public int imageIdColumn;
    public int orientationColumn;
    public Bitmap placeholderBitmap = null;
    public int thumbnailSize;
    /**
     * Jobs waiting to run, keyed weakly by the cell they will fill, so a cell reused for another
     * position replaces its older job, and null after release stops any more queueing.
     */
    public WeakHashMap<ImageView, Thread> pendingThumbnails;
    public Thread loadingThread;
    /**
     * Cursor from loader 1, read only on a click to get the path and id.
     */
    public Cursor thumbnailCursor;
    public int dataColumn;
    public int thumbIdColumn;

    public final void updateColumnCount(boolean portrait) {
        if (portrait) {
            gridView.setNumColumns(4);
            // Screen width less two edge gaps and three inner gaps, split over four columns; for
            // example, a 1080 px width with dpToPx(4) of 12 gives (1080 - 60) / 4 = 255 px.
            thumbnailSize = (Screen.getCurrentWidth() - ((Screen.dpToPx(4) * 2) + (Screen.dpToPx(4) * 3))) / 4;
        } else {
            gridView.setNumColumns(6);
            // The same gaps are taken off here, so the example width gives (1080 - 60) / 6 = 170
            // px.
            thumbnailSize = (Screen.getCurrentWidth() - ((Screen.dpToPx(4) * 2) + (Screen.dpToPx(4) * 3))) / 6;
        }
    }

    /**
     * Shared by both exits; after it runs gridView and adapter are null, so nothing that touches
     * them may be called again on this instance.
     */
    public final void releaseResources() {
        if (pendingThumbnails != null) {
            // Locks the adapter, the same monitor queueThumbnail holds, so the map is not cleared
            // while a job is being taken from it.
            synchronized (adapter) {
                pendingThumbnails.clear();
                pendingThumbnails = null;
            }
        }
        getSupportLoaderManager().destroyLoader(0);
        getSupportLoaderManager().destroyLoader(1);
        placeholderBitmap = null;
        gridView.setAdapter(null);
        gridView.setOnItemClickListener(null);
        gridView = null;
        adapter = null;
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, getIntent());
        releaseResources();
        finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        // Read before the column count changes and restored after, so the grid stays near the same
        // item.
        int first = gridView.getSelectedItemPosition();
        super.onConfigurationChanged(newConfig);

        updateColumnCount(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);

        gridView.setSelection(first);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_image_picker);
        setActionBarTitle(getString(R.string.image_picker_title));
        gridView = (GridView) findViewById(R.id.image_picker_your_photos_grid);
        gridView.setOnItemClickListener(this);

        // Width below height counts as portrait; a square display gets six columns.
        updateColumnCount(Screen.display.getWidth() < Screen.display.getHeight());

        // Must follow updateColumnCount, since the placeholder is scaled to thumbnailSize and
        // createScaledBitmap throws for a size of zero.
        adapter = new ThumbnailAdapter();
        gridView.setAdapter(adapter);
        pendingThumbnails = new WeakHashMap<>();
        LoaderManager.enableDebugLogging(false);
        getSupportLoaderManager().initLoader(0, null, this);
        getSupportLoaderManager().initLoader(1, null, this);

        ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).analyticsProvider().trackScreen(this, "PersonalizeAccountPhoto");
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        List<String> cols = new ArrayList<>();
        switch (id) {
            case 0:
                cols.add(MediaStore.Images.Media._ID);
                cols.add(MediaStore.Images.Media.ORIENTATION);
                break;
            case 1:
                cols.add(MediaStore.Images.Media._ID);
                cols.add(MediaStore.Images.Media.DATA);
                break;
        }
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cols.toArray(new String[cols.size()]),
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (default order)
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The grid position indexes loader 1's cursor directly, so the path matches the
            // clicked thumbnail only while both queries return rows in the same order.
            thumbnailCursor.moveToPosition(position);
            String name = thumbnailCursor.getString(dataColumn);
            long picId = thumbnailCursor.getLong(thumbIdColumn);

            getIntent().putExtra("UAISAESMP", name)
                    .putExtra("UAISAESMID", picId);
            setResult(Activity.RESULT_OK, getIntent());
            releaseResources();
            finish();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor c = (Cursor) data;
        if (c != null && !c.isClosed())
            switch (loader.getId()) {
                case 0:
                    imageIdColumn = c.getColumnIndex(MediaStore.Images.Media._ID);
                    orientationColumn = c.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                    // Only the first delivery refreshes the grid and scrolls to the last row;
                    // later deliveries just swap the cursor the adapter reads.
                    boolean firstDelivery = imageCursor == null;
                    imageCursor = c;
                    if (firstDelivery) {
                        adapter.notifyDataSetChanged();
                        gridView.setSelection(c.getCount() - 1);
                    }
                    break;
                case 1:
                    thumbnailCursor = c;
                    // Unlike loader 0's lookups, a missing column here throws instead of giving
                    // -1.
                    thumbIdColumn = thumbnailCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    dataColumn = thumbnailCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    break;
            }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Drops the cursor the loader is about to close; for loader 0, getCount then returns 0.
        if (loader.getId() == 0) {
            imageCursor = null;
        } else if (loader.getId() == 1) {
            thumbnailCursor = null;
        }
    }

    public final class ThumbnailAdapter extends BaseAdapter {
        @SuppressWarnings("deprecation")
        public ThumbnailAdapter() {
            Bitmap blanktickBitmap = BitmapFactory.decodeResource(AccountImageSelectionActivity.this.getResources(), R.drawable.blanktick);
            if (placeholderBitmap == null) {
                int size = thumbnailSize;
                placeholderBitmap = Bitmap.createScaledBitmap(blanktickBitmap, size, size, false);
            }
            // The decoded resource is only needed for scaling, so it is recycled unless
            // createScaledBitmap returned that same object.
            if (blanktickBitmap != placeholderBitmap) {
                //noinspection deprecation
                blanktickBitmap.recycle();
            }
        }

        @Override
        public final int getCount() {
            return (imageCursor != null) ? imageCursor.getCount() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(AccountImageSelectionActivity.this);
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setImageBitmap(null);
            if (imageCursor.moveToPosition(position)) {
                final int imageId;
                // Without an id column no job is queued and the cell stays blank; a missing
                // orientation column just means no rotation.
                if (imageIdColumn != -1) {
                    imageId = imageCursor.getInt(imageIdColumn);
                    int rotation = orientationColumn == -1 ? 0 : imageCursor.getInt(orientationColumn);
                    imageView.setImageBitmap(placeholderBitmap);
                    WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
                    // The job holds the cell only weakly, so a cell dropped from the grid can be
                    // collected before its job runs.
                    queueThumbnail(imageView, new ThumbnailLoadThread(this, imageViewRef, imageId, rotation));
                }
            }
            return imageView;
        }

        /**
         * Called with a cell and job to enqueue, or with two nulls by a finishing job just to
         * start the next; a job starts only while none is running.
         */
        public final synchronized void queueThumbnail(ImageView imageView, ThumbnailLoadThread thumbnailLoadThread) {
            if (imageView != null
                    && pendingThumbnails != null) {
                pendingThumbnails.put(imageView, thumbnailLoadThread);
            }
            if (loadingThread == null
                    && pendingThumbnails != null
                    && !pendingThumbnails.isEmpty()) {
                // Takes whichever key the weak map yields first, not the lowest position, and
                // removes it so each job starts once.
                ImageView nextImageView = pendingThumbnails.keySet().iterator().next();
                loadingThread = pendingThumbnails.get(nextImageView);
                pendingThumbnails.remove(nextImageView);
                loadingThread.start();
            }
        }

        public final class ThumbnailLoadThread extends Thread {
            public final WeakReference<ImageView> ref;
            public final int imageId;
            public final int rotation;
            public final ThumbnailAdapter adapter;

            public ThumbnailLoadThread(ThumbnailAdapter adapter, WeakReference<ImageView> ref, int imageId, int rotation) {
                this.adapter = adapter;
                this.ref = ref;
                this.imageId = imageId;
                this.rotation = rotation;
            }

            @Override
            public final void run() {
                /* Fetch the thumbnail. */
                if (gridView == null) {
                    // After releaseResources the job quits without loading and without starting
                    // another.
                    loadingThread = null;
                    ref.clear();
                    return;
                }
                Bitmap bitmap;
                // Skips the fetch when the cell has already been collected.
                if (ref.get() != null) {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                            getContentResolver(), imageId,
                            MediaStore.Images.Thumbnails.MICRO_KIND, null);
                } else {
                    bitmap = null;
                }

                // A failed fetch or a lost cell ends this job but still hands on to the next
                // queued one.
                if (bitmap == null || ref.get() == null) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    loadingThread = null;
                    adapter.queueThumbnail(null, null);
                    return;
                }

                if (bitmap.getWidth() <= 96) {
                    bitmap.getHeight();
                }

                RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF to = new RectF(0, 0, thumbnailSize, thumbnailSize);

                Matrix m = new Matrix();
                // Fits the source into a thumbnailSize square keeping its aspect ratio; a 96 by 64
                // source into 255 px scales by about 2.66, to roughly 255 by 170.
                m.setRectToRect(rect, to, Matrix.ScaleToFit.CENTER);
                // Then turns it by the media store's orientation in degrees, so 90 makes that
                // about 170 by 255.
                m.postRotate(rotation);

                Bitmap thumbnail = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

                // createBitmap may hand back the source itself, which must then stay unrecycled
                // because it is the thumbnail shown.
                if (thumbnail != bitmap) {
                    //noinspection deprecation
                    bitmap.recycle();
                    bitmap = null;
                }
                // The cell is set on the UI thread, as views may only be touched there.
                runOnUiThread(new ThumbnailSetter(this, thumbnail));

                if (bitmap != null && bitmap != thumbnail) {
                    //noinspection deprecation
                    bitmap.recycle();
                }
                loadingThread = null;
                adapter.queueThumbnail(null, null);
            }

            public final class ThumbnailSetter implements Runnable {
                public final ThumbnailLoadThread mThread;
                public final Bitmap mBitmap;

                public ThumbnailSetter(ThumbnailLoadThread thread, Bitmap bitmap) {
                    mThread = thread;
                    mBitmap = bitmap;
                }

                @Override
                public final void run() {
                    ImageView imageView = mThread.ref.get();
                    if (imageView == null) {
                        return;
                    }
                    imageView.setImageBitmap(mBitmap);
                    mThread.ref.clear();
                }
            }
        }
    }
}
