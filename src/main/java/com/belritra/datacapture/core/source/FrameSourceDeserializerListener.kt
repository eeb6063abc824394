/*
 * Declares a listener with four hooks, a started and finished pair for frame sources and another
 * for camera settings, each taking the deserializer, the object involved and its JSON. The
 * @ProxyReversedAdapter annotation ties the interface to NativeFrameSourceDeserializerListener and
 * FrameSourceDeserializer, with cacheScopedToOwner set to true.
 */
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.internal.module.serialization.NativeFrameSourceDeserializerListener
import com.belritra.datacapture.core.json.JsonValue
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

/**
 * Receives callbacks while a [FrameSourceDeserializer] deserializes frame sources and camera settings.
 * All callbacks have empty default implementations.
 */
@ProxyReversedAdapter(
    value = NativeFrameSourceDeserializerListener::class,
    constructor = FrameSourceDeserializer::class,
    cacheScopedToOwner = true
)
interface FrameSourceDeserializerListener {

    /**
     * Every hook receives the calling deserializer, so one listener instance can tell apart
     * several deserializers it is attached to.
     */
    @ProxyFunction
    fun onFrameSourceDeserializationStarted(
        deserializer: FrameSourceDeserializer,
        frameSource: FrameSource,
        json: JsonValue
    ) {
    }

    @ProxyFunction
    fun onFrameSourceDeserializationFinished(
        deserializer: FrameSourceDeserializer,
        frameSource: FrameSource,
        json: JsonValue
    ) {
    }

    /**
     * The camera-settings hooks take a CameraSettings where the frame-source hooks take a
     * FrameSource, with the same deserializer and JSON arguments.
     */
    @ProxyFunction
    fun onCameraSettingsDeserializationStarted(
        deserializer: FrameSourceDeserializer,
        settings: CameraSettings,
        json: JsonValue
    ) {
    }

    @ProxyFunction
    fun onCameraSettingsDeserializationFinished(
        deserializer: FrameSourceDeserializer,
        settings: CameraSettings,
        json: JsonValue
    ) {
    }
}
