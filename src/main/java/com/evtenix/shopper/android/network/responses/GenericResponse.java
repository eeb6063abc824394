/*
 * Class with no fields, so Gson parsing into it keeps none of the JSON content.
 */
package com.evtenix.shopper.android.network.responses;

public class GenericResponse {
}
