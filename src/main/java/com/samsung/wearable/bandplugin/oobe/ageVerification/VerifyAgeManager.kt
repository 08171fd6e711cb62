/*
 * Works out a user's age in whole years from a yyyyMMdd birthdate, taken either from the account
 * service's birthdate or from a typed birthday, and keeps the last account age and child flag set
 * by callers in process-wide state. The account path splits the birthdate numerically and measures
 * it against the device clock. The typed path parses the text and, when automatic time is switched
 * off in system settings, first tries a network time server for today's date. Results reach the
 * caller through a listener, where -1 marks a birthday that could not be used and null marks a
 * missing context or birthdate.
 */
package com.samsung.wearable.bandplugin.oobe.ageVerification

import android.content.Context
import android.provider.Settings
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.net.ntp.NTPUDPClient
import org.apache.commons.net.ntp.NtpV3Packet
import org.apache.commons.net.ntp.TimeStamp
import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.net.InetAddress
import java.time.Period

object VerifyAgeManager {
    private val TAG = "${VerifyAgeManager::class.simpleName}"
    private const val TIME_SERVER = "pool.ntp.org"
    /**
     * Holds 999 until setAccountAge is given a non-null value; a null argument leaves the stored
     * age unchanged, as setIsChildAccount does for its flag.
     */
    private var isAccountAge: Int = 999
    val accountAge: Int get() = isAccountAge
    private var isChildAccount: Boolean = false
    fun getIsChildAccount(): Boolean = isChildAccount

    /**
     * Requests an access token from Samsung Account and reports the age derived from its birthdate.
     */
    fun isAgeVerificationNeeded(context: Context?, listener: (Int?) -> Unit) {
        SWLog.i(TAG, "isAgeVerificationNeeded invoked")
        context ?: run {
            SWLog.i(TAG, "context is null")
            listener(null)
            return
        }

        SaPublicApi.requestAccessToken(context) { result ->
            SWLog.i(TAG, "requestAccessToken invoked: received $result")
            val accessToken: String? = result.birthdate
            // This is true when the birthdate is null or empty, so both cases report null instead
            // of an age.
            if (accessToken?.isEmpty() != false) {
                SWLog.e(TAG, "isAgeVerificationNeeded invoked: age data invalid")
                listener(null)
            } else {
                val age = calculateAge(accessToken)
                SWLog.i(TAG, "isAgeVerificationNeeded invoked: $age")
                listener(age)
            }
        }
    }

    /**
     * An empty birthday reports -1 at once on the calling thread. Otherwise the listener runs
     * later on an IO dispatcher thread, because today's date may come from a blocking network
     * query.
     */
    fun verifyAge(context: Context, birthday: String, listener: (Int?) -> Unit) {
        if (birthday.isEmpty()) {
            listener(-1)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val birthdayLocalDate: LocalDate? = birthStringToLocalDate(birthdayInput = birthday)
            val currentLocalDate: LocalDate = getCurrentLocalDate(context)
            val age: Int? = getAmericanAge(birthdayLocalDate, currentLocalDate)
            listener(age)
        }
    }

    fun setIsChildAccount(child: Boolean?) {
        child?.let {
            isChildAccount = it
        }
    }

    fun setAccountAge(age: Int?) {
        age?.let {
            isAccountAge = it
        }
    }

    private fun calculateAge(birthDate: String): Int {
        return try {
            // Reads the string as one integer in yyyyMMdd form, so "19900515" gives 1990, then 515
            // / 100 = 5, then 15. Non-numeric text or an impossible date throws and yields -1.
            val yearInt: Int = birthDate.toInt().div(10000)
            val monthInt: Int = birthDate.toInt().rem(10000).div(100)
            val dayInt: Int = birthDate.toInt().rem(10000).rem(100)
            SWLog.i(TAG,"calculateAge invoked: year: $yearInt month $monthInt day $dayInt")

            getAge(yearInt, monthInt, dayInt)
        } catch (e: Exception) {
            e.printStackTrace()
            SWLog.i(TAG, " Exception: $e")
            -1
        }
    }


    private fun getAge(year: Int, month: Int, dayOfMonth: Int): Int {
        return Period.between(java.time.LocalDate.of(year, month, dayOfMonth), java.time.LocalDate.now()).years
    }

    /**
     * Counts full years. For a birth of 2010-08-20 and a now of 2024-03-01, 2024 - 2010 = 14, but
     * 2010-08-20 plus 14 years is after 2024-03-01, so the result is 13. Either date being null
     * gives -1.
     */
    fun getAmericanAge(birth: LocalDate?, now: LocalDate?): Int {
        if (null == birth || null == now) {
            return -1
        }
        var age: Int = now.minusYears(birth.year).year
        if (birth.plusYears(age).isAfter(now)) {
            age -= 1
        }
        return age
    }

    internal fun birthStringToLocalDate(birthdayInput: String): LocalDate? {
        // Only the first eight characters are parsed, so any text after yyyyMMdd is ignored; a
        // parse failure returns null.
        val birthday = if (birthdayInput.length > 8) {
            birthdayInput.substring(0, 8)
        } else {
            birthdayInput
        }
        val f: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd")
        var date: LocalDate? = null
        try {
            date = LocalDate.parse(birthday, f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    private fun isTimeSyncAutomatic(context: Context?): Boolean {
        var isAuto = false
        try {
            val cr = context?.contentResolver
            if (cr != null) {
                // A null context or a failed lookup leaves this false, which makes the caller try
                // the network clock.
                isAuto = Settings.Global.getInt(cr, Settings.Global.AUTO_TIME, 0) == 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SWLog.i(TAG,"isTimeSyncAutomatic() result ? : $isAuto")
        return isAuto
    }

    private fun getCurrentNetworkDate(): LocalDate? {
        val client = NTPUDPClient()
        var date: LocalDate? = null
        // The wait for the server is bounded at 3 s; a timeout or lookup failure is caught below
        // and returns null.
        val timeoutInMillis = 3000
        client.defaultTimeout = timeoutInMillis
        try {
            client.open()
            val timeClient: NtpV3Packet = client.getTime(InetAddress.getByName(TIME_SERVER)).message
            val recvTimeStamp: TimeStamp = timeClient.transmitTimeStamp
            // The server's transmit time becomes a calendar date in the Asia/Seoul zone rather
            // than the device zone.
            date = Instant(recvTimeStamp.time).toDateTime(DateTimeZone.forID("Asia/Seoul")).toLocalDate()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            client.close()
        }
        return date
    }

    internal fun getCurrentLocalDate(context: Context?): LocalDate {
        var now: LocalDate = LocalDate.now()
        // The device date is kept when automatic time is on, and also when the network query
        // returns null.
        if (!isTimeSyncAutomatic(context)) {
            val resultFromNetwork: LocalDate? = getCurrentNetworkDate()
            SWLog.i(TAG, "getCurrentLocalDate() resultFromNetwork ? : $resultFromNetwork")
            resultFromNetwork?.let {
                now = it
            }
        }
        return now
    }
}
