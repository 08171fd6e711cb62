/*
 * Produces random strings of a requested length, made up of ASCII letters and digits, from a
 * SHA1PRNG SecureRandom. Calls are serialized on the object's monitor. A security or other
 * exception is logged and turns into a null result.
 */
package com.samsung.wearable.providers.samsungaccount.utils.security

import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import java.security.GeneralSecurityException
import java.security.SecureRandom

/**
 * Provides functionality for generating random state values.
 */
object SaStateUtil {
    private const val TAG = "CustomConstants"
    const val RANDOM_STATE_LENGTH = 20
    const val CODE_VERIFIER_LENGTH = 50

    private const val ALGO_NAME_RNG_SHA1 = "SHA1PRNG"

    /**
     * Generates a random state value.
     *
     * @param length The number of characters to generate.
     * @return The generated state value or `null` if an error occurs.
     */
    fun generateStateValue(length: Int): String? {
        synchronized(this) {
            try {
                val secureRandom = SecureRandom.getInstance(ALGO_NAME_RNG_SHA1)
                // The array is filled from the last index down to index 0. Length 0 returns an
                // empty string. A negative length throws inside the try and yields null.
                val stringBuilder = CharArray(length)
                var codePoint: Int
                var counter = length - 1
                while (counter >= 0) {
                    // Candidates range over 32..122. For example, 33 + 32 = 65 is 'A' and is kept,
                    // while 0 + 32 = 32 is a space and is rejected.
                    codePoint = (secureRandom.nextInt(91) + 32).toChar().code // 32 to 122
                    // Rejected candidates leave counter unchanged, so the loop keeps drawing until
                    // every slot holds a digit (48..57) or letter (65..90, 97..122).
                    if (Character.isLetter(codePoint) || Character.isDigit(codePoint)) {
                        if (codePoint >= 0xDC00 && codePoint < 0xE000) {
                            if (counter == 0) {
                                continue
                            }
                            stringBuilder[counter--] = codePoint.toChar()
                            stringBuilder[counter--] = (0xD800 + secureRandom.nextInt(128)).toChar()
                        } else if (codePoint >= 0xD800 && codePoint < 0xDB80) {
                            if (counter == 0) {
                                continue
                            }
                            stringBuilder[counter--] = (0xDC00 + secureRandom.nextInt(128)).toChar()
                            stringBuilder[counter--] = codePoint.toChar()
                        } else if (codePoint < 0xDB80 || codePoint >= 0xDC00) {
                            stringBuilder[counter--] = codePoint.toChar()
                        }
                    }
                }
                return String(stringBuilder)

            } catch (e: GeneralSecurityException) {
                SaLog.e(TAG, "GeneralSecurityException occurred", e)
            } catch (e: Exception) {
                SaLog.e(TAG, "Exception occurred", e)
            }
            return null
        }

    }
}
