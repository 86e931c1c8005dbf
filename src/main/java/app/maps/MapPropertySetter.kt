/*
 * Applies one map property per instance, chosen by kind: 0 sets the map style from a
 * MapStyleOptions value, which may be null, and any other kind toggles the map toolbar from a
 * Boolean.
 */
package app.maps

import android.os.RemoteException
import com.google.android.gms.maps.model.MapStyleOptions
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import maps.delegate.MapWrapper
import maps.model.MapException

class MapPropertySetter(val mapHandle: MapWrapper,val kind: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    // Both setters act on the captured map; the node passed as applier is not used.
    override fun invoke(applier: Any?, setting: Any?) {
        // A RemoteException from either delegate call is rethrown wrapped in MapException, so
        // callers see one exception type.
        when (kind) {
            0 -> {
                val options = setting as MapStyleOptions?
                try {
                    mapHandle.delegate.setMapStyle(options)
                } catch (e: RemoteException) {
                    throw MapException(e)
                }
            }
            else -> {
                val enabled = setting as Boolean
                val uiSettings = mapHandle.uiSettings
                try {
                    uiSettings.delegate.setMapToolbarEnabled(enabled)
                } catch (e: RemoteException) {
                    throw MapException(e)
                }
            }
        }
    }
}
