/*
 * Stand-in for the Play services map renderer's factories (a device service), installed by the
 * stand-in GoogleMap as the renderer would install its own when the map starts. Camera updates are
 * kept as plain moves of the camera position, which CameraPositionState.animate applies; marker icons
 * are kept as the image or hue they were made from (the placeholder draws no icons). Only the
 * factory calls the locator makes are answered.
 */
package com.google.maps.android.compose

import android.graphics.Bitmap
import android.os.IBinder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PinConfig

internal object MapsServiceStandIn {
    fun install() {
        CameraUpdateFactory.zza(CameraUpdates)
        BitmapDescriptorFactory.zza(Icons)
    }

    private fun unused(): Nothing = throw UnsupportedOperationException("not called by the app")

    private object CameraUpdates : ICameraUpdateFactoryDelegate {
        override fun newLatLngZoom(latLng: LatLng, zoom: Float): IObjectWrapper =
            ObjectWrapper.wrap({ old: CameraPosition -> CameraPosition(latLng, zoom, old.tilt, old.bearing) })
        override fun newCameraPosition(position: CameraPosition): IObjectWrapper = unused()
        override fun newLatLng(latLng: LatLng): IObjectWrapper = unused()
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int): IObjectWrapper = unused()
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int): IObjectWrapper = unused()
        override fun scrollBy(x: Float, y: Float): IObjectWrapper = unused()
        override fun zoomBy(amount: Float): IObjectWrapper = unused()
        override fun zoomByWithFocus(amount: Float, x: Int, y: Int): IObjectWrapper = unused()
        override fun zoomIn(): IObjectWrapper = unused()
        override fun zoomOut(): IObjectWrapper = unused()
        override fun zoomTo(zoom: Float): IObjectWrapper = unused()
        override fun asBinder(): IBinder? = null
    }

    // BitmapDescriptorFactory.defaultMarker() and fromBitmap(bitmap); the other ways to make an icon are unused.
    private object Icons : zzi {
        override fun zzd(): IObjectWrapper = ObjectWrapper.wrap(BitmapDescriptorFactory.HUE_RED)
        override fun zzg(bitmap: Bitmap): IObjectWrapper = ObjectWrapper.wrap(bitmap)
        override fun zze(hue: Float): IObjectWrapper = unused()
        override fun zzf(asset: String): IObjectWrapper = unused()
        override fun zzh(file: String): IObjectWrapper = unused()
        override fun zzi(path: String): IObjectWrapper = unused()
        override fun zzj(pin: PinConfig): IObjectWrapper = unused()
        override fun zzk(resource: Int): IObjectWrapper = unused()
        override fun asBinder(): IBinder? = null
    }
}
