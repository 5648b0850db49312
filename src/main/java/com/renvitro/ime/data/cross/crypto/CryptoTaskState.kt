package com.renvitro.ime.data.cross.crypto

/**
 * The state of a crypto task, stored as number. The states step by 1024; a failure with a cause
 * code is CRYPT_FAIL's number with the code in the low 10 bits (4096 to 5119).
 */
sealed class CryptoTaskState(val number: Int) : Comparable<CryptoTaskState> {
    object WAITING : CryptoTaskState(0)
    object ONGOING : CryptoTaskState(1024)
    object USER_CANCEL : CryptoTaskState(2048)
    object CANCEL : CryptoTaskState(3072)
    object CRYPT_FAIL : CryptoTaskState(4096)
    object CRYPT_SUCCESS : CryptoTaskState(5120)
    object TRANSMIT_FAIL : CryptoTaskState(6144)
    object TRANSMIT_SUCCESS : CryptoTaskState(7168)

    data class FailError(val code: Int) : CryptoTaskState(FAIL_ERROR_BASE or (code and FAIL_CODE_MASK))

    /** States are ordered by number: waiting, ongoing, cancelled, failed, succeeded. */
    override fun compareTo(other: CryptoTaskState): Int = number.compareTo(other.number)

    override fun toString(): String = "${javaClass.simpleName}($number)"

    companion object {
        private const val FAIL_ERROR_BASE = 4096
        private const val FAIL_CODE_MASK = 0x3FF

        fun fromNumber(number: Int): CryptoTaskState =
            listOf(WAITING, ONGOING, USER_CANCEL, CANCEL, CRYPT_FAIL, CRYPT_SUCCESS, TRANSMIT_FAIL, TRANSMIT_SUCCESS)
                .firstOrNull { it.number == number }
                ?: if (number and FAIL_CODE_MASK.inv() == FAIL_ERROR_BASE) {
                    FailError(number and FAIL_CODE_MASK)
                } else {
                    throw IllegalArgumentException("unknown crypto task state $number")
                }
    }
}

/**
 * A task is complete once it has left WAITING and ONGOING, whether it succeeded, failed or was
 * cancelled.
 */
fun CryptoTaskState.isComplete(): Boolean =
    this != CryptoTaskState.WAITING && this != CryptoTaskState.ONGOING
