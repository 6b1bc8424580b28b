// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment): a transaction's status.
package dev.shreyaspatil.easyupipayment.model

enum class TransactionStatus {
    SUCCESS,
    FAILURE,
    SUBMITTED
}
