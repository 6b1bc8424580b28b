package com.obdavik.response

/**
 * Every field is a non-null String, points_action included; "NA" marks a digit or pana that does not apply.
 */
data class BidHistoryResponse(
    val result: List<Result>
) {
    /**
     * Gson fills these by field name, so renaming a property drops its value unless the JSON key
     * changes too.
     */
    data class Result(
        val bid_id: String,
        val date: String,
        val close_digit: String,
        val close_pana: String,
        val game_name: String,
        val game_type: String,
        val open_digit: String,
        val open_pana: String,
        val points_action: String,
        val session: String
    )
}
