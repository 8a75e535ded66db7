/*
 * Request body whose device_id defaults to SharedPreferenceHelper.getDeviceId(), evaluated at
 * construction, while secret and password default to fixed strings.
 */
package com.pellatro.model.dev

import com.google.gson.annotations.SerializedName
import com.pellatro.util.SharedPreferenceHelper

data class ClearDeviceRequest(
    @SerializedName("secret")
    val secret: String = "YOUR_SECRET",
    @SerializedName("device_id")
    val deviceId: String = SharedPreferenceHelper.getDeviceId(),
    @SerializedName("password")
    val password: String = "YOUR_PASSWORD"
)
