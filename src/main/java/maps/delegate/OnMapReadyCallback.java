/*
 * Single-method callback that receives a non-null MapWrapper.
 */
package maps.delegate;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {

	void onMapReady(@NonNull MapWrapper map);
}
