package com.obdavik.network

/**
 * Both parameters are nullable, so implementations must handle a null type and null data.
 */
interface IApiCallback {
    fun onSuccess(type: String?, data: Any?)
    fun onFailure(data: Any?)
}
