// Stand-in for lifecycle-livedata-ktx's Flow.asLiveData (not served): a LiveData that collects the flow while it is active.
@file:JvmName("FlowLiveDataConversions")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.asLiveData(): LiveData<T> = object : LiveData<T>() {
    private var job: Job? = null

    override fun onActive() {
        job = CoroutineScope(Dispatchers.Main.immediate).launch {
            collect { value = it }
        }
    }

    override fun onInactive() {
        job?.cancel()
        job = null
    }
}
