/*
 * Fills in the battery part of the activity's header from a WearableBatteryInfo: the level text,
 * the battery icon and its tints, a proportional gauge and a charging bitmap. makeBatteryLayout is
 * the entry point. It stores the info and a derived charging flag in fields that every private
 * helper reads, so none of the helpers can run before it has accepted a reading. A Status value is
 * derived from the level and charging flag, and that value picks the drawable, the colours, and
 * whether the gauge and the charging icon are shown.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo

internal class MainHeaderBattery(private var mActivity: Activity) {

    private val TAG: String = MainHeaderBattery::class.java.simpleName
    private lateinit var batteryInfo: WearableBatteryInfo
    private var isCharging: Boolean = false

    /**
     * Levels below 1 stop here and leave every view and field as the previous call left them.
     * Otherwise the icon is designed before the text, and the content description is built last
     * from the text it just set.
     */
    fun makeBatteryLayout(batteryInfo: WearableBatteryInfo, restoreRunning: Boolean) {
        HomeLog.d(TAG, "makeBatteryLayout() , restoreRunning : $restoreRunning")

        val batteryLevel = batteryInfo.batteryLevel
        if (batteryLevel < 1) {
            HomeLog.e(TAG, "battery is unknown : should not show this.")
            return
        }

        this.batteryInfo = batteryInfo
        // Charging counts only below 100, so a charging device at 100 has isCharging false: the
        // charging icon is hidden and the plain battery icon stays visible.
        isCharging = (batteryInfo.chargingStatus && batteryInfo.batteryLevel < 100)
        batteryIconDesign()

        with(mActivity) {
            findViewById<TextView>(R.id.watch_device_battery).also {
                val batteryText = getBatteryText(restoreRunning)
                HomeLog.i(TAG, "Display Battery UI : $batteryText")
                it.text = batteryText
            }
            findViewById<View>(R.id.battery_icon_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.main_info_expanded).also {
                val modelName = findViewById<TextView>(R.id.main_info_model_name).text
                val batteryText = findViewById<TextView>(R.id.watch_device_battery).text
                it.contentDescription = "$modelName\n$batteryText"
            }
        }
    }

    /**
     * The checks run in order and the first match wins. Level 100 gives FULL, under 5 gives
     * BATTERY_NO, 5..15 gives NORMAL and 95..99 gives WILL_BE_FULL, whatever the charging flag.
     * Only 16..94 consults the flag: level 50 while charging gives CHARGING, and level 50 while
     * not charging gives UNKNOWN.
     */
    @BatteryStatus
    private fun getBatteryStatus(): Int {
        return when {
            batteryInfo.batteryLevel == 100 -> Status.FULL

            batteryInfo.batteryLevel < 5 -> Status.BATTERY_NO

            batteryInfo.batteryLevel in 5..15 -> Status.NORMAL

            batteryInfo.batteryLevel in 95..99 ->
                Status.WILL_BE_FULL

            else -> when (batteryInfo.chargingStatus) {
                true -> Status.CHARGING
                false -> Status.UNKNOWN
            }
        }.also {
            HomeLog.d(TAG, "getBatteryStatus > $it")
        }
    }

    /**
     * The gauge is hidden first, so it is visible only when showBatteryGauge allows it for this
     * reading. Statuses other than BATTERY_NO and NORMAL pass drawable 0 to the icon.
     */
    private fun batteryIconDesign() {
        with(mActivity) {
            val batteryLevel = batteryInfo.batteryLevel
            HomeLog.d(TAG, "batteryLevel > $batteryLevel")

            findViewById<View>(R.id.view_battery_gauge).visibility = View.GONE

            val batteryStatus = getBatteryStatus()
            val iconImage = when (batteryStatus) {
                Status.FULL -> 0
                Status.BATTERY_NO -> R.drawable.battery_no
                Status.NORMAL -> R.drawable.battery_5_15
                else -> 0
            }

            if (showBatteryGauge(batteryStatus)) {
                findViewById<View>(R.id.view_battery_gauge).apply {
                    visibility = View.VISIBLE
                    (this.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight =
                        (batteryLevel.toFloat() / 100)
                }

                findViewById<ImageView>(R.id.battery_charging_icon).setImageBitmap(
                    setChargingIconDesign(batteryLevel)
                )
            }

            setBatteryIcon(batteryStatus, iconImage)
        }
    }

    /**
     * Restoring takes precedence over the charging text. A charging device at 100 shows the
     * fully-charged string, and with no suffix only the formatted level is returned.
     */
    private fun getBatteryText(restoreRunning: Boolean): String {
        with(mActivity) {
            val batteryLevelText = String.format(
                resources.getString(R.string.battery_level_dot_st),
                batteryInfo.batteryLevel
            )

            val chargingText = when {
                restoreRunning -> getString(R.string.restoring_data)
                batteryInfo.chargingStatus ->
                    if (batteryInfo.batteryLevel == 100) {
                        getString(R.string.battery_fully_charged)
                    } else {
                        getString(R.string.device_status_battery_charging_text)
                    }
                else -> ""
            }

            return if (chargingText != "") "$batteryLevelText, $chargingText" else batteryLevelText
        }
    }

    /**
     * The background is tinted active only for FULL and WILL_BE_FULL, and the icon is tinted red
     * for BATTERY_NO and NORMAL. The charging icon and the plain battery icon are switched by the
     * same isCharging flag in opposite directions.
     */
    private fun setBatteryIcon(status: Int, iconImage: Int) {
        val bgColor = when (status) {
            Status.FULL -> R.color.battery_active_area
            Status.WILL_BE_FULL -> R.color.battery_active_area
            else -> R.color.battery_inactive_area
        }

        val iconColor = when (status) {
            Status.BATTERY_NO -> R.color.battery_icon_color_red
            Status.NORMAL -> R.color.battery_icon_color_red
            else -> R.color.battery_icon_color
        }

        with(mActivity) {
            findViewById<ImageView>(R.id.battery_charging_icon).visibility =
                if (isCharging && status != Status.FULL) View.VISIBLE else View.GONE

            findViewById<ImageView>(R.id.battery_bg).setColorFilter(
                ContextCompat.getColor(this@MainHeaderBattery.mActivity, bgColor)
            )

            findViewById<ImageView>(R.id.battery_icon).apply {
                visibility = if (!isCharging) View.VISIBLE else View.GONE
                setImageResource(iconImage)
                setColorFilter(ContextCompat.getColor(this@MainHeaderBattery.mActivity, iconColor))
            }
        }
    }

    /**
     * The decoded resource is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
     * into a mutable one. For a 115-pixel-high bitmap at level 46, fullHeight is 115 - 46/115*115
     * = 69, so rows 0..69 take the active colour.
     */
    private fun setChargingIconDesign(batteryLevel: Int): Bitmap {
        val chargingBitmap = mActivity.resources.run {
            BitmapFactory.decodeResource(this, R.drawable.battery_charging)
        }

        val bitmap = chargingBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val currentHeight = bitmap.height.toFloat()
        val fullHeight = currentHeight - batteryLevel.toFloat() / 115 * currentHeight

        val canvas = Canvas(bitmap)
        val paint = Paint().also {
            // SRC_ATOP paints only where the icon already has alpha, so the fill keeps the icon's
            // shape instead of drawing a solid rectangle.
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            it.color = ContextCompat.getColor(mActivity, R.color.battery_active_area)
        }

        // Draw battery level color
        canvas.drawRect(
            0f,
            0f,
            bitmap.width.toFloat(),
            fullHeight,
            paint
        )

        paint.also {
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            it.color = ContextCompat.getColor(mActivity, R.color.battery_icon_color)
        }

        // Draw battery icon color except level color
        canvas.drawRect(
            0f,
            currentHeight,
            bitmap.width.toFloat(),
            fullHeight,
            paint
        )

        return bitmap
    }

    /**
     * The gauge and charging bitmap are shown while charging, or for UNKNOWN, which means a level
     * of 16..94 without charging.
     */
    private fun showBatteryGauge(@BatteryStatus chargingState: Int): Boolean {
        return (chargingState == Status.UNKNOWN || isCharging)
    }

    /**
     * Source-only IntDef, so lint can flag ints passed to annotated parameters and returns that
     * are not one of the Status constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        Status.UNKNOWN,
        Status.CHARGING,
        Status.FULL,
        Status.BATTERY_NO,
        Status.NORMAL,
        Status.WILL_BE_FULL
    )
    annotation class BatteryStatus

    /**
     * The constants live in an annotation's companion so they can be referenced as Status.X in the
     * IntDef and when branches.
     */
    annotation class Status {
        companion object {
            const val UNKNOWN = 0
            const val CHARGING = 1
            const val FULL = 2
            const val BATTERY_NO = 3
            const val NORMAL = 4
            const val WILL_BE_FULL = 5
        }
    }
}
