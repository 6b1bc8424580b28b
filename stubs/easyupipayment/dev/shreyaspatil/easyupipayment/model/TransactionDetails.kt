// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment): a transaction's result.
package dev.shreyaspatil.easyupipayment.model

/**
 * Holds only two of the library's fields.
 */
data class TransactionDetails(
    val transactionStatus: TransactionStatus,
    val approvalRefNo: String?
)
