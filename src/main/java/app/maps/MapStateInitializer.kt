/*
 * Defers building a MapState: each invoke creates a new one from the map handle, camera state, map
 * id, click listeners, density and layout direction captured at construction.
 */
package app.maps

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import maps.delegate.MapWrapper

class MapStateInitializer(
    val mapHandle: MapWrapper,
    val parentRef: CameraPositionState,
    val mapId: String,
    val clickListeners: MapClickListeners,
    val density: Density,
    val layoutDirection: LayoutDirection
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return MapState(mapHandle, parentRef, mapId, clickListeners, density, layoutDirection)
    }
}
