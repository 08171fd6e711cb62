package ui

import android.app.ActivityThread
import android.content.Context

/**
 * The application context for code that has none handed in: the running process's Application.
 */
object AppContext {
    @JvmStatic
    fun get(): Context = ActivityThread.currentApplication()

    /** The same context under the name that the update client's notification code calls. */
    @JvmStatic
    fun getContext(): Context = get()
}
