/*
 * Answers which result classes can be produced from a resource class, using registered pairs of
 * decoded and transcoded classes.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry {

    public final ArrayList entries = new ArrayList();

    @NonNull
    public final synchronized ArrayList getTranscodeClasses(
            @NonNull Class resourceClass,
            @NonNull Class transcodedClass) {

        ArrayList classes = new ArrayList();

        // When the resource already fits the requested type, only that type is returned and the
        // entries are not consulted.
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            classes.add(transcodedClass);
            return classes;
        }

        // Entries are scanned in list order. For example, resource Bitmap and request Drawable
        // match an entry from Bitmap to BitmapDrawable, and BitmapDrawable is added once however
        // many entries share it. With no match, the list comes back empty.
        for (Object obj : this.entries) {
            TranscoderEntry entry = (TranscoderEntry) obj;
            if (
                    entry.decodedClass.isAssignableFrom(resourceClass) &&
                    transcodedClass.isAssignableFrom(entry.transcodedClass) &&
                    !classes.contains(entry.transcodedClass)) {

                classes.add(entry.transcodedClass);
            }
        }
        return classes;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> decodedClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> decodedClass,
                               @NonNull Class<R> transcodedClass,
                               @NonNull ResourceTranscoder<Z, R> transcoder) {

            this.decodedClass = decodedClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }
}
