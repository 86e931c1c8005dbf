/*
 * Keeps resource encoders in registration order and returns the first one whose class accepts a
 * given resource class.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class ResourceEncoderRegistry {

    public final ArrayList<EncoderEntry<?>> entries = new ArrayList<>();

    @Nullable
    public synchronized <Z> ResourceEncoder<Z> findEncoder(@NonNull Class<Z> resourceClass) {
        // The scan is in list order and stops at the first match, so earlier entries win. With
        // entries for Object then String, findEncoder(String.class) returns the Object encoder. It
        // returns null when nothing matches.
        for (int i = 0, size = entries.size(); i < size; i++) {
            EncoderEntry<?> entry = entries.get(i);

            //noinspection unchecked
            if (entry.type.isAssignableFrom(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }

        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> type,
                            @NonNull ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }

}
