/*
 * Carries a profile update reply: a message and a success string.
 */
package com.obdavik.response

data class UpdateProfileResponse(
    val msg: String,
    val success: String
)
