/*
 * Retrofit 1 endpoints for sending files and file data tied to orders. Signatures and date
 * verifications go as multipart PUTs to the same order path, with each part taken from a map.
 * Another call fetches upload information from a JSON body, and a further one records an image URL
 * on an order.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.response.upload.UploadInformationResponse

import java.util.HashMap

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.Headers
import retrofit.http.Multipart
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.PartMap
import retrofit.http.Path

interface UploadApiDefinitions {

    /**
     * Each map entry becomes one multipart part named by its key; the part names come from whoever
     * fills the map.
     */
    @PUT("/shopper_api/v100/shopper/orders/{orderUuid}")
    @Multipart
    fun uploadSignature(@Path("orderUuid") orderUuid: String,
                   @PartMap params: HashMap<String, Any>,
                   callback: Callback<SimpleResponse>)


    /**
     * Posts JSON and returns an UploadInformationResponse; unlike the other three methods, it
     * takes no order uuid.
     */
    @POST("/shopper_api/v100/shopper/file/upload_info/")
    @Headers("Content-Type: application/json")
    fun getUploadInformation(@Body uploadInfoRequest: UploadInformationRequest,
                             callback: Callback<UploadInformationResponse>)


    /**
     * The path starts with file/upload_info/orders, so it is separate from the multipart order
     * endpoint even though it also takes an order uuid.
     */
    @PUT("/shopper_api/v100/shopper/file/upload_info/orders/{orderUuid}")
    fun putFileImageUrl(@Path("orderUuid") orderUuid: String,
                        @Body updateImageUrlRequest: UpdateImageUrlRequest,
                        callback: Callback<SimpleResponse>)

    /**
     * Same URL and multipart form as uploadSignature, so the two requests differ only in the parts
     * given in params.
     */
    @PUT("/shopper_api/v100/shopper/orders/{orderUuid}")
    @Multipart
    fun uploadDateVerification(@Path("orderUuid") orderUuid: String,
                               @PartMap params: HashMap<String, Any>,
                               callback: Callback<SimpleResponse>)
}
