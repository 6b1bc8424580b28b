/*
 * Holds a result list; each entry keeps min_value, max_value and type as Strings.
 */
package com.obdavik.response

data class GameRateResponse(
    val result: List<Result>
) {
    data class Result(
        val max_value: String,
        val min_value: String,
        val type: String
    )
}
