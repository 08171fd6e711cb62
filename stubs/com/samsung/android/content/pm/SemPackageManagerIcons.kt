// Stand-in for the vendor platform's PackageManager.semGetApplicationIconForIconTray, absent from stock Android.
@file:JvmName("SemPackageManagerIcons")

package com.samsung.android.content.pm

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** The app's icon as the launcher's icon tray shows it; stock Android has one icon, whatever the mode. */
@Suppress("UNUSED_PARAMETER")
fun PackageManager.semGetApplicationIconForIconTray(info: ApplicationInfo, mode: Int): Drawable =
    getApplicationIcon(info)

/** The icon of the installed package [packageName]; throws NameNotFoundException when there is none. */
@Suppress("UNUSED_PARAMETER")
fun PackageManager.semGetApplicationIconForIconTray(packageName: String, mode: Int): Drawable =
    getApplicationIcon(packageName)
