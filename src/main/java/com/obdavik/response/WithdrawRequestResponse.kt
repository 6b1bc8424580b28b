/*
 * Carries the reply to a withdrawal request; success is a String, not a Boolean.
 */
package com.obdavik.response

data class WithdrawRequestResponse(val msg : String,val success : String)
