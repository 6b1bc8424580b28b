/*
 * Holds a reply's msg and success, both kept as non-null Strings.
 */
package com.obdavik.response

data class ChangePasswordResponse(
    val msg: String,
    val success: String
)
