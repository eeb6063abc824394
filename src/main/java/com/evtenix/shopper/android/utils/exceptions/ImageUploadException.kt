/*
 * Exception type for image upload failures, carrying a required message.
 */
package com.evtenix.shopper.android.utils.exceptions

class ImageUploadException(message: String): Exception(message){
}
