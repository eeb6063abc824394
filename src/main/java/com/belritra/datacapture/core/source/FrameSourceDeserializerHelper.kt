/*
 * Lists the hooks for building a camera at a position with optional settings, applying settings to
 * an existing camera, and updating a camera from JSON. It is annotated as a reversed proxy of
 * NativeFrameSourceDeserializerHelper with provided set to true.
 */
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.internal.module.serialization.NativeFrameSourceDeserializerHelper
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

@ProxyReversedAdapter(
    value = NativeFrameSourceDeserializerHelper::class,
    provided = true
)
interface FrameSourceDeserializerHelper {
    fun createCamera(
        position: CameraPosition,
        settings: CameraSettings?
    ): Camera

    fun applySettings(camera: Camera, settings: CameraSettings?)

    fun updateCameraFromJson(camera: Camera, json: JsonValue)
}
