package com.evtenix.shopper.android.experimental.belritra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evtenix.shopper.android.scanner.R
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologyDescription
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.time.TimeInterval
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

abstract class BaseBelritraScannerFragment : CameraPermissionFragment(),
	BarcodeCaptureListener {

	lateinit var container: FrameLayout
	lateinit var dataCaptureView: DataCaptureView
	var barcodeCapture: BarcodeCapture? = null
	private var dataCaptureContext: DataCaptureContext? = null
	var rootView: View? = null
	private var camera: Camera? = null
	private var captureDetached = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Create data capture context using the license key.
		dataCaptureContext = DataCaptureContext.forLicenseKey(getLicenseKey())

		// Use the recommended camera settings for the BarcodeCapture mode.
		val cameraSettings = BarcodeCapture.createRecommendedCameraSettings()

		// Get the default camera.
		camera = Camera.getDefaultCamera()

		// A device without a default camera fails here, so the fragment never exists with a null
		// frame source.
		camera?.let { defaultCamera ->
			defaultCamera.applySettings(cameraSettings)

			// Use the camera as the frame source of the data capture context.
			dataCaptureContext?.setFrameSource(defaultCamera)
		} ?: throw IllegalStateException("Depends on a camera, which failed to initialize.")

		// The barcode capturing process is configured through barcode capture settings that are then
		// applied to the barcode capture instance that manages barcode recognition.
		val barcodeCaptureSettings = setupBarcodeCaptureSettings()

		// Specify the duration in which the same code will not be reported again.
		barcodeCaptureSettings.codeDuplicateFilter = TimeInterval.millis(500)

		// The subclass settings already carry the 500 ms duplicate filter, so the same code is not
		// reported twice within half a second.
		barcodeCapture = BarcodeCapture.forDataCaptureContext(dataCaptureContext, barcodeCaptureSettings)
		// Register self as a listener to get informed of successful scans.
		barcodeCapture?.addListener(this)

		// To display the camera preview on the screen, a data capture view is needed which is
		// connected to the data capture context.
		dataCaptureView = DataCaptureView.newInstance(requireContext(), dataCaptureContext)

		// Add a barcode capture overlay to the data capture view to render the location of captured
		// barcodes on top of the video preview.
		val overlay: BarcodeCaptureOverlay = BarcodeCaptureOverlay.newInstance(barcodeCapture!!, dataCaptureView)
		overlay.setViewfinder(RectangularViewfinder())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		rootView = inflater.inflate(getLayoutResource(), container, false)
		return rootView
	}

	/**
	 * Subclasses may supply their own layout, subject to the container id rule below.
	 */
	open fun getLayoutResource() = R.layout.fragment_belritra_camera

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The data capture view displays the camera preview and the Belritra Data Capture UI elements.
		dataCaptureView = DataCaptureView.newInstance(requireContext(), dataCaptureContext)
		val viewOverlay: BarcodeCaptureOverlay = BarcodeCaptureOverlay.newInstance(barcodeCapture!!, dataCaptureView)
		viewOverlay.setViewfinder(RectangularViewfinder())
		if (captureDetached) {
			barcodeCapture?.let { capture -> dataCaptureContext?.addMode(capture) }
			barcodeCapture?.addListener(this)
			captureDetached = false
		}
		// Every layout returned by getLayoutResource must contain this container id, or
		// findViewById fails.
		container = view.findViewById(R.id.belritra_scanner_container)
		container.addView(dataCaptureView)
	}

	/**
	 * Enables EAN-13/UPC-A, EAN-8, UPC-E, QR, Code 39 and Code 128, and no other symbologies.
	 */
	private fun setupBarcodeDetectorOptions(): BarcodeCaptureSettings {
		val symbologies = HashSet<Symbology>()
		symbologies.add(Symbology.EAN13_UPCA)
		symbologies.add(Symbology.EAN8)
		symbologies.add(Symbology.UPCE)
		symbologies.add(Symbology.QR)
		symbologies.add(Symbology.CODE39)
		symbologies.add(Symbology.CODE128)

		// The barcode capturing process is configured through barcode capture settings
		// which are then applied to the barcode capture instance that manages barcode recognition.
		val barcodeCaptureSettings = BarcodeCaptureSettings()

		// Enable only the symbologies listed above.
		barcodeCaptureSettings.enableSymbologies(symbologies)
		return barcodeCaptureSettings
	}

	/**
	 * Recognition and camera are stopped before the superclass pause runs.
	 */
	override fun onPause() {
		pauseFrameSource()
		super.onPause()
	}

	private fun pauseFrameSource() {
		// Switch barcode recognition off, so that no frames are processed.
		barcodeCapture?.isEnabled = false

		// Switch frame source off, to turn the camera off to save power and stop processing frames.
		camera?.switchToDesiredState(FrameSourceState.OFF, null)
	}

	/**
	 * Detaching the listener and the mode stops scan callbacks from reaching this fragment after
	 * its view is gone.
	 */
	override fun onDestroyView() {
		barcodeCapture?.removeListener(this)
		barcodeCapture?.let { barcodeCapture ->
			dataCaptureContext?.removeMode(barcodeCapture)
		}
		captureDetached = true
		super.onDestroyView()
	}

	/**
	 * The camera is not started here. It starts only once onCameraPermissionGranted reports the
	 * permission, which requestCameraPermission checks on every resume.
	 */
	override fun onResume() {
		super.onResume()
		requestCameraPermission()
	}

	override fun onCameraPermissionGranted() {
		resumeFrameSource()
	}

	/**
	 * Public so that a subclass can restart scanning after it has handled a code.
	 */
	fun resumeFrameSource() {
		// Switch barcode recognition on, so that the frames can be directly processed.
		barcodeCapture?.isEnabled = true

		// Switch frame source on, to turn on the camera and start streaming frames to the data capture
		// context for recognition.
		camera?.switchToDesiredState(FrameSourceState.ON, null)
	}

	override fun onObservationStarted(barcodeCapture: BarcodeCapture) {}

	override fun onObservationStopped(barcodeCapture: BarcodeCapture) {}

	override fun onSessionUpdated(
		barcodeCapture: BarcodeCapture,
		session: BarcodeCaptureSession,
		data: FrameData
	) {
	}

	override fun onBarcodeScanned(
		barcodeCapture: BarcodeCapture,
		session: BarcodeCaptureSession,
		frameData: FrameData
	) {
		// A callback can arrive with no new codes; returning here leaves recognition enabled.
		if (session.newlyRecognizedBarcodes.isEmpty()) return

		// The barcode recognized by the camera.
		val recognizedBarcode = session.newlyRecognizedBarcodes[0]
		// Recognition is switched off before handing the code on, so no further scans arrive while
		// the subclass handles this one. Scanning stays off until something calls
		// resumeFrameSource or re-enables barcodeCapture.
		barcodeCapture.isEnabled = false

		val symbology: String = SymbologyDescription.create(recognizedBarcode.symbology).readableName
		val barcodeData = recognizedBarcode.data

		if (barcodeData != null) {
			// Blocks the calling thread until handleScannedBarcode has run on the main dispatcher,
			// so the handler can touch views.
			runBlocking(Dispatchers.Main) {
				handleScannedBarcode(
					BarcodeField(
						symbology = symbology,
						rawValue = barcodeData
					)
				)
			}
		} else {
			// A code without readable data is ignored and scanning resumes at once.
			barcodeCapture.isEnabled = true
		}
	}

	/**
	 * Read once in onCreate to build the data capture context.
	 */
	abstract fun getLicenseKey(): String

	/**
	 * Called on the main dispatcher, with recognition already off.
	 */
	abstract fun handleScannedBarcode(barcode: BarcodeField)

	/**
	 * Called once in onCreate. The duplicate filter is then set on the returned object.
	 */
	abstract fun setupBarcodeCaptureSettings(): BarcodeCaptureSettings
}
