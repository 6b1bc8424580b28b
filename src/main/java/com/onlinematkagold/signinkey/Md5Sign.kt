package com.onlinematkagold.signinkey

import java.security.MessageDigest

/**
 * Lowercase hex MD5 of the params sorted by key as key=value joined with "&", then "&key=" and the
 * secret key.
 */
fun md5Sign(params: Map<String, String>, secretKey: String): String {
    // Sorted by key so map order never changes the signature. Values are joined unescaped.
    // Example: {b=2, a=1} with key s signs "a=1&b=2&key=s".
    val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } +
        "&key=" + secretKey
    val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
    // The mask keeps negative bytes to two hex digits, so -1 becomes "ff".
    return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
