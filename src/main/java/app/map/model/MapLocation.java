/*
 * Wraps a single LatLng in a final field; the constructor marks it non-null.
 */
package app.map.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

public final class MapLocation {

    public final LatLng location;

    public MapLocation(@NonNull LatLng latLng) {
        this.location = latLng;
    }
}
