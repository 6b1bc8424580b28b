/*
 * Immutable record of one Razorpay payment, with nested types for its UPI and acquirer details.
 */
package com.obdavik.modals

/**
 * Only the String?/Any? fields, such as order_id and the error_ fields, accept null; acquirer_data
 * and upi must always be present.
 */
data class PaymentResponseRazorpay (

    val id: String,
    val entity: String,
    val amount: Int,
    val currency: String,
    val status: String,
    val order_id: String?,
    val invoice_id: String?,
    val international: Boolean,
    val method: String,
    val amount_refunded: Int,
    val refund_status: String?,
    val captured: Boolean,
    val description: String,
    val card_id: String?,
    val bank: String?,
    val wallet: String?,
    val vpa: String,
    val email: String,
    val contact: String,
    val notes: List<Any>,
    val fee: Int,
    val tax: Int,
    val error_code: String?,
    val error_description: String?,
    val error_source: String?,
    val error_step: String?,
    val error_reason: String?,
    val acquirer_data: AcquirerData,
    val created_at: Long,
    val reward: Any?,
    val upi: Upi
) {
    /**
     * Upi holds its own vpa, separate from the top-level vpa field.
     */
    data class Upi(
        val vpa: String
    )
    /**
     * Groups rrn and upi_transaction_id, both non-null.
     */
    data class AcquirerData(
        val rrn: String,
        val upi_transaction_id: String
    )
}
