/*
 * Runs a free-form speech recognition activity through the ActivityResult API and hands the first
 * recognized phrase to the listener. The launcher is registered in onCreate under a fixed key.
 * This observer must therefore be added to a lifecycle and reach onCreate before
 * launchVoiceInputSearchIntent is called; otherwise the lateinit launcher is uninitialized and the
 * call throws.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage.voicesearch

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.wearable.hostmanager.notification.util.NSUILog

/**
 * Handling the voice input search process through the ActivityResult API.
 */
class VoiceSearchInputObserver(
    private val registry: ActivityResultRegistry,
    private val notificationVoiceInputSearchListener: NotificationVoiceInputSearchListener
) : DefaultLifecycleObserver {

    private val TAG = "VoiceSearchInputObserver"

    private val REGISTER_KEY = "notification_voice_search"

    private lateinit var launcherContent : ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        NSUILog.i(TAG, "onCreate", "Enter")
        // Registering with the owner ties the launcher to its lifecycle, so the registry drops the
        // registration once the owner is destroyed.
        launcherContent = registry.register(REGISTER_KEY, owner, StartActivityForResult()) {
            result -> NSUILog.i(TAG, "ActivityResultCallback", "result: ${result?.data?.getStringArrayListExtra(
            RecognizerIntent.EXTRA_RESULTS)?.get(0)}")
            // The listener gets null when the result has no data or no EXTRA_RESULTS list;
            // otherwise it gets the first phrase in that list.
            notificationVoiceInputSearchListener.onVoiceInputReceived(result?.data?.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS)?.get(0))
        }
    }

    fun launchVoiceInputSearchIntent(){
        NSUILog.i(TAG, "launchVoiceInputSearchIntent", "Enter")
        val intentVoiceSearch = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intentVoiceSearch.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // This starts the activity and populates the intent with the speech text and assign call back.
        launcherContent.launch(intentVoiceSearch)
    }
}
