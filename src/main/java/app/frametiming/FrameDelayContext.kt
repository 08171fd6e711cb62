package app.frametiming

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object FrameDelayContext : ContextElement {

	// Waits roughly one 60 Hz frame, then passes the current time in nanoseconds to the callback.
	override suspend fun <T> runWithFrameDelay(activity: (Long) -> T): T? {
		// The callback runs on the main dispatcher, and its timestamp is taken after the delay.
		return withContext(Dispatchers.Main) {
			delay(16)
			activity.invoke(System.nanoTime())
		}
	}
}
