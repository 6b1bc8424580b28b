package com.obdavik.network

/**
 * The data parameter is nullable, so implementations must handle null data.
 */
interface IApiCallback {
    fun onSuccess(type: String, data: Any?)
    fun onFailure(data: Any?)
}
