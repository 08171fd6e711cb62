package com.samsung.wearable.bandplugin.fmp.manager

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.samsung.wearable.bandplugin.R

class FmpMusicManager {

    companion object {
        private const val TAG = "MusicManager"
    }

    private var mAudioManager: AudioManager? = null
    private var ringerModeForBackup = 0
    private var volumeForBackup = -1
    private var modeForBackup = -1
    private var speakerphoneForBackup: Boolean? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Fixed when the instance is built and logged by both start and stop, tying a pair of calls to
     * one instance.
     */
    private val time = System.currentTimeMillis()

    private fun applyNewSoundSettings() {
        try {
            // Current settings are saved before any change. In restoreSoundSettings, -1 means
            // nothing was saved.
            ringerModeForBackup = mAudioManager!!.ringerMode
            volumeForBackup = mAudioManager!!.getStreamVolume(alarmMode)
            modeForBackup = mAudioManager!!.mode
            speakerphoneForBackup = mAudioManager!!.isSpeakerphoneOn

            if (mAudioManager != null) {
                // Alarm stream set to its maximum. Flag 0 shows no volume UI.
                mAudioManager!!.setStreamVolume(alarmMode, mAudioManager!!.getStreamMaxVolume(alarmMode), 0)
            }
            mAudioManager?.isSpeakerphoneOn = true

            val afterVolume = mAudioManager!!.getStreamVolume(alarmMode)
            val isSpeakerPhoneOn = mAudioManager!!.isSpeakerphoneOn
            val mode = mAudioManager!!.mode

            FMPLogger.i(TAG, "change setting successful volume $volumeForBackup to $afterVolume, speaker = $isSpeakerPhoneOn, mode = $mode")
        } catch (exception: Exception) {
            FMPLogger.e(TAG, "sound setting can't be changed [error = ${exception.message}]")
            exception.printStackTrace()
        }
    }

    /**
     * Every volume and playback call uses this stream, so the backup and the restore act on the
     * same volume.
     */
    private val alarmMode: Int
        get() {
            return AudioManager.STREAM_ALARM
        }

    /** Used to restore back to the previous mode
     *
     */
    @SuppressLint("WrongConstant")
    private fun restoreSoundSettings() {
        try {
            // Skipped when the backup is -1, for example when the save step threw before reading.
            if (modeForBackup != -1) {
                mAudioManager?.mode = modeForBackup
            }
            if (volumeForBackup != -1) {
                mAudioManager?.setStreamVolume(alarmMode, volumeForBackup, 0)
            }
            mAudioManager?.ringerMode = ringerModeForBackup
            speakerphoneForBackup?.let { mAudioManager?.isSpeakerphoneOn = it }
            FMPLogger.i(TAG, "Backup Stream Mode set to = $modeForBackup, Volume set to $volumeForBackup, ringer mode set to = $ringerModeForBackup")
            // Reset so a second stopMusic does not reapply old volume, mode and speaker values.
            volumeForBackup = -1
            modeForBackup = -1
            speakerphoneForBackup = null
        } catch (exception: Exception) {
            FMPLogger.e(TAG, "restoreSoundSettings failed [error = ${exception.message}]")
            exception.printStackTrace()
        }
    }

    /**
     * Playing the audio file from raw folder using Media Player
     * in a looping mode on the alarm stream.
     *
     * @param context Context used to resolve the sound resource
     */
    private fun startAlarmSound(context: Context) {
        try {
            mediaPlayer = MediaPlayer()
            val mediaPlayerPath =
                "android.resource://" + context.packageName + "/" + R.raw.fmp_sound
            mediaPlayer?.setDataSource(context, Uri.parse(mediaPlayerPath))
            mediaPlayer?.setAudioStreamType(alarmMode)
            mediaPlayer?.isLooping = true
            // prepare() is synchronous, so start() runs only after the resource is loaded.
            mediaPlayer?.prepare()
            mediaPlayer?.start()

            FMPLogger.i(TAG, "Music started successfully")
        } catch (exception: Exception) {
            FMPLogger.e(TAG, "music not start, [error = ${exception.message}]")
            exception.printStackTrace()
        }
    }

    private fun stopAlarmSound() {
        try {
            // The player is released but the reference is kept. Each startMusic builds a new
            // MediaPlayer.
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()

            FMPLogger.i(TAG, "Music stopped successfully")
        } catch (exception: Exception) {
            FMPLogger.e(TAG, "stopMusic failed [error = ${exception.message}]")
            exception.printStackTrace()
        }
    }

    /**
     * This method is used to start the music for a looping mode. Speaker phone is forced.
     *
     * @param context Context used to get the audio service and the sound resource
     */
    fun startMusic(context: Context) {
        FMPLogger.i(TAG, "startMusic: current time value $time")
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Settings are raised before playback so the sound starts at full alarm volume.
        applyNewSoundSettings()
        startAlarmSound(context)
    }

    /**
     * This method is used to stop the music which is playing for a while
     *
     */
    fun stopMusic() {
        FMPLogger.i(TAG, "stopMusic: current time value $time")
        // Sound stops before the volume is restored, so the tone never plays at the restored
        // level.
        stopAlarmSound()
        restoreSoundSettings()
    }

}
