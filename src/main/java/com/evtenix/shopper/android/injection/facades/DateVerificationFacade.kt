/*
 * Pushes locally stored date verifications to the server through three injected use cases. The
 * list use case hands its result to a callback. Each item in that result is uploaded in its own
 * coroutine on the main dispatcher, and the upload's success callback deletes the stored item by
 * its order uuid. No state is kept between calls beyond the injected use cases, and upload
 * failures are only logged.
 */
package com.evtenix.shopper.android.injection.facades

import android.util.Log

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.data.remote.request.UploadDateVerificationRequest
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.DeleteDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.GetDateVerificationListUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.UploadDateVerificationUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DateVerificationFacade(
    private val getDateVerificationListUseCase: GetDateVerificationListUseCase,
    private val deleteDateVerificationUseCase: DeleteDateVerificationUseCase,
    private val uploadDateVerificationUseCase: UploadDateVerificationUseCase
) {

    companion object { const val TAG = "DateVerificationFacade" }

    // Uploads every stored date verification and deletes each one once its upload succeeds.
    fun getDateVerificationListForUpload() {

        CoroutineScope(Dispatchers.Main).launch {

            // A null or empty list launches no uploads.
            getDateVerificationListUseCase.execute { data ->

                if (!data.isNullOrEmpty()) {

                    for (dateVerification in data) {
                        // A fresh map per item, so each request holds only its own content.
                        val dataForUpload = hashMapOf<String, Any>()
                        dataForUpload["date_on_identification"] = dateVerification.content
                        // launch returns at once, so the loop starts every upload without waiting
                        // for earlier ones to finish.
                        CoroutineScope(Dispatchers.Main).launch {
                            uploadDateVerificationUseCase.execute(
                                UploadDateVerificationUseCase.Params(
                                    UploadDateVerificationRequest(
                                        dataForUpload, dateVerification.orderUuid
                                    )
                                ), {
                                    // Delete runs only when the upload succeeds, so items that
                                    // fail to upload stay stored for the next call; the delete's
                                    // own result is not handled here.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        deleteDateVerificationUseCase.execute(
                                            DeleteDateVerificationUseCase.Params(dateVerification.orderUuid), {}) }

                                }, { userError ->
                                    CustomCrashlyticsLogger().log(
                                        Log.INFO,
                                        TAG,
                                        userError.message ?: "uploadDateVerification Error"
                                    )
                                })
                        }
                    }
                }
            }
        }
    }
}
