/*
 * Stand-in for Maps Compose's CameraPositionState (com.google.maps.android:maps-compose can't be
 * resolved from the registry). Keeps the camera position as Compose state; animate applies the
 * update the stand-in map service (MapsServiceStandIn) built, at once, with isMoving set meanwhile.
 */
package com.google.maps.android.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition

class CameraPositionState(position: CameraPosition) {
    var position: CameraPosition by mutableStateOf(position)

    var isMoving: Boolean by mutableStateOf(false)
        private set

    @Suppress("UNUSED_PARAMETER")
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        isMoving = true
        try {
            @Suppress("UNCHECKED_CAST")
            val move = ObjectWrapper.unwrap(update.zza()) as (CameraPosition) -> CameraPosition
            position = move(position)
        } finally {
            isMoving = false
        }
    }
}
