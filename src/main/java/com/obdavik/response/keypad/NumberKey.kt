/*
 * Holds one keypad key: its main number text and corner text.
 */
package com.obdavik.response.keypad

data class NumberKey(
    val number: String,
    val corner: String
)
