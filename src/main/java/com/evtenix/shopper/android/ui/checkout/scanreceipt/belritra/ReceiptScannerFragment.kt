/*
 * Runs a Belritra barcode capture screen that reads a receipt code and hands it back to the
 * calling activity. The arguments carry a parcel-wrapped BarcodeTypes under "barcode" and an
 * optional regex under "scan_validation". onViewCreated unwraps both, builds the presenter and
 * picks the sample image, while setupBarcodeCaptureSettings reads the barcode type from the
 * arguments again to enable one symbology. Each scanned barcode is logged and, if a regex is set,
 * checked against it. It is then either returned with RESULT_OK and the activity finished, or
 * ignored by resuming the frame source.
 */
package com.evtenix.shopper.android.ui.checkout.scanreceipt.belritra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.experimental.belritra.BaseBelritraScannerFragment
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.parceler.Parcels

class ReceiptScannerFragment : BaseBelritraScannerFragment() {

    private var presenter: ReceiptScannerContract.Presenter? = null

    private var scanValidation: String? = null
    private lateinit var barcodeType: BarcodeTypes

    companion object {
        fun newInstance(bundle: Bundle): ReceiptScannerFragment {
            val scanReceiptFragment = ReceiptScannerFragment()
            scanReceiptFragment.arguments = bundle
            return scanReceiptFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            if (arguments!!.containsKey("scan_validation")) {
                this.scanValidation =
                    Parcels.unwrap<String>(arguments!!.getParcelable("scan_validation"))
            }
        }
        // Unlike scan_validation, this argument is not optional: arguments!! throws when the
        // fragment has no arguments.
        barcodeType =
            Parcels.unwrap<BarcodeTypes>(arguments!!.getParcelable("barcode"))
        presenter = ReceiptScannerContract.Presenter.createFromFragment()
        setSampleImage(barcodeType)
    }

    private fun setSampleImage(barcodeType: BarcodeTypes) {
        // PDF417 shows the PDF sample, and every other type, QR code included, shows the linear
        // barcode sample.
        when (barcodeType) {
            BarcodeTypes.PDF417 -> rootView?.findViewById<ImageView>(R.id.imageView_scanTicket)
                ?.setImageResource(R.drawable.scan_ticket_pdf)
            else -> rootView?.findViewById<ImageView>(R.id.imageView_scanTicket)
                ?.setImageResource(R.drawable.scan_ticket_barcode)
        }
    }

    override fun setupBarcodeCaptureSettings(): BarcodeCaptureSettings {
        val symbologies = mutableSetOf<Symbology>()

        val scanSourceType =
            arguments?.let {
                Parcels.unwrap<BarcodeTypes>(
                    it.getParcelable("barcode")
                )
            }
                ?: throw IllegalArgumentException("An scan source type was expected instead of null")

        // At most one symbology is enabled per screen; for example, ITF maps to
        // INTERLEAVED_TWO_OF_FIVE. Any other BarcodeTypes value leaves the set empty.
        when (scanSourceType) {
            BarcodeTypes.PDF417 -> symbologies.add(Symbology.PDF417)
            BarcodeTypes.ITF -> symbologies.add(Symbology.INTERLEAVED_TWO_OF_FIVE)
            BarcodeTypes.CODE39 -> symbologies.add(Symbology.CODE39)
            BarcodeTypes.CODE128 -> symbologies.add(Symbology.CODE128)
            BarcodeTypes.QRCODE -> symbologies.add(Symbology.QR)
            else -> {
            }
        }

        val barcodeCaptureSettings = BarcodeCaptureSettings()
        barcodeCaptureSettings.enableSymbologies(symbologies)

        return barcodeCaptureSettings
    }

    override fun handleScannedBarcode(barcodeField: BarcodeField) {
        presenter?.logScannedBarcodeField(barcodeType, barcodeField)

        val value = barcodeField.value
        // The local copy lets the isNullOrBlank check smart-cast to String, which a mutable var
        // property does not allow.
        val scanValidation = scanValidation
        if (scanValidation.isNullOrBlank()) {
            val bundle = Bundle().apply {
                putString("barcode_total_value_inputted", value)
            }
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
            requireActivity().finish()
        } else {
            val pattern: Pattern = Pattern.compile(scanValidation)
            val matcher: Matcher = pattern.matcher(value)
            // find() accepts a match anywhere in the value, and only group(0), the matched part,
            // is returned. For example, the pattern \d+ on "AB123" returns "123". When nothing
            // matches, the frame source resumes so the user can scan again.
            if (matcher.find()) {
                val bundle = Bundle().apply {
                    putString("barcode_total_value_inputted", matcher.group(0))
                }
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
                requireActivity().finish()
            } else {
                resumeFrameSource()
            }
        }
    }

    override fun getLayoutResource() = R.layout.fragment_receipt_scanner

    override fun getLicenseKey(): String {
        return "YOUR_BELRITRA_LICENSE_KEY"
    }


}
