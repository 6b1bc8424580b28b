/*
 * Lists slider entries as plain strings; nested Result holds a single image string.
 */
package com.obdavik.response

data class GetSliderResponse(
    val result: List<String>
) {
    data class Result(
        val image: String
    )
}
