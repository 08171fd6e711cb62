/*
 * Holds the byte codes for message ids and for the field tags inside each message, plus the
 * conversion of remote control input into KeyEvent values. That conversion runs in two steps: the
 * Byte overloads of toKeyAction and toKeyCode turn wire bytes into key names, and the String
 * overloads turn those names into KeyEvent constants. Unknown input becomes "" in the first step,
 * then -1 for an action or 0 for a key code.
 */
package com.samsung.wearable.providers.samusic.message

import android.view.KeyEvent

object SMediaMessageContracts {

    /**
     * These names link the Byte and String overloads. Play, pause, rewind and fastforward have no
     * byte mapping, so they are reachable only from a string.
     */
    private const val keyDown = "pressed"
    private const val keyForward = "forward"
    private const val keyUp = "released"
    private const val keyBackward = "backward"
    private const val keyPlay = "play"
    private const val keyStop = "stop"
    private const val keyPause = "pause"
    private const val keyPlayPause = "playpause"
    private const val keyRewind = "rewind"
    private const val keyFastForward = "fastforward"

    /**
     * Message ids and field tags reuse small values. For example, 0x01 is
     * musicMediaChangedRequest, musicMetadataDuration and musicAppInfoId, so a tag is meaningful
     * only inside its message.
     */
    const val musicMediaChangedRequest: Byte = 0x01
    const val musicMediaChangedResponse: Byte = 0x17

    const val musicMediaChangedNoWanted    : Byte = 0x00
    const val musicMediaChangedWanted      : Byte = 0x01
    const val musicMediaChangedAOD      : Byte = 0x02

    const val musicMediaChanged            : Byte = 0x01

    const val musicAppResponse             : Byte = 0x13

    const val musicAppInfoId            : Byte = 0x01
    const val musicAppInfoTitle         : Byte = 0x02
    const val musicAppInfoIcon          : Byte = 0x03
    const val musicAppInfoRequest          : Byte = 0x08
    const val musicAppInfoResponse         : Byte = 0x16

    const val musicQueueAppId           : Byte = 0x01
    const val musicQueueTitle           : Byte = 0x02
    const val musicQueueCount           : Byte = 0x03
    const val musicQueueFileName        : Byte = 0x04
    const val musicQueueRequest            : Byte = 0x09
    const val musicQueueInfoResponse       : Byte = 0x20
    const val musicQueueResponse           : Byte = 0x19

    const val musicAppCountState        : Byte = 0x01
    const val musicAppCountAppId        : Byte = 0x02
    const val musicAppCountChangedResponse : Byte = 0x18

    const val musicAppCountStateActivated     : Byte = 0x01
    const val musicAppCountStateDeactivated   : Byte = 0x00

    const val musicMetadataRequest       : Byte = 0x02
    const val musicMetadataResponse       : Byte = 0x11
    const val musicMetadataDuration       : Byte = 0x01
    const val musicMetadataTitle          : Byte = 0x02
    const val musicMetadataArtist         : Byte = 0x03
    const val musicMetadataAlbumArt       : Byte = 0x04
    const val musicMetadataAppId       : Byte = 0x05

    const val musicSkipToItemRequest       : Byte = 0x10
    const val musicSkipToItemAppId       : Byte = 0x01
    const val musicSkipToItemId       : Byte = 0x02

    const val musicVolumeStateResponse       : Byte = 0x15
    const val musicVolumeStateVolume       : Byte = 0x01
    const val musicVolumeStateHeadset       : Byte = 0x02
    const val musicVolumeStateConnected       : Byte = 0x02
    const val musicVolumeStateDisconnected       : Byte = 0x01

    const val musicVolumeRequest       : Byte = 0x06
    const val musicVolumeControlRequest       : Byte = 0x07
    const val musicVolumeControl       : Byte = 0x01
    const val musicVolumeControlSet       : Byte = 0x01
    const val musicVolumeControlUp       : Byte = 0x02
    const val musicVolumeControlDown       : Byte = 0x03
    const val musicVolumeControlMuteOn       : Byte = 0x04
    const val musicVolumeControlMuteOff       : Byte = 0x05
    const val musicVolumeControlValue       : Byte = 0x02

    const val musicCapabilityRequest       : Byte = 0x05
    const val musicCapabilityResponse       : Byte = 0x14
    const val musicCapabilityMaxVolume       : Byte = 0x01
    const val musicCapabilityWarningVolume       : Byte = 0x02

    const val musicPlaybackStateRequest       : Byte = 0x03
    const val musicPlaybackStateResponse       : Byte = 0x12
    const val musicPlaybackState       : Byte = 0x01
    const val musicPlaybackStateStopped       : Byte = 0x01
    const val musicPlaybackStatePaused       : Byte = 0x02
    const val musicPlaybackStatePlaying       : Byte = 0x03
    const val musicPlaybackStatePosition       : Byte = 0x02
    const val musicPlaybackStateActiveItemId       : Byte = 0x04
    const val musicPlaybackStateAppId       : Byte = 0x03

    const val musicRemoteControlRequest       : Byte = 0x04
    const val musicRemoteControl       : Byte = 0x01
    const val musicRemoteControlKeyState       : Byte = 0x02

    /**
     * These private bytes are used only by the Byte overloads below.
     */
    private const val musicRemoteControlKeyStateReleased           : Byte = 0x01
    private const val musicRemoteControlKeyStatePressed           : Byte = 0x02

    private const val musicRemoteControlStop           : Byte = 0x01
    private const val musicRemoteControlPlayPause           : Byte = 0x02
    private const val musicRemoteControlPrev           : Byte = 0x03
    private const val musicRemoteControlNext           : Byte = 0x04

    /**
     * 0x01 gives "released" and 0x02 gives "pressed"; any other byte gives "".
     */
    fun toKeyAction(keyAction: Byte) : String {
        return when (keyAction) {
            musicRemoteControlKeyStateReleased -> keyUp
            musicRemoteControlKeyStatePressed -> keyDown
            else -> ""
        }
    }

    /**
     * Prev (0x03) maps to "backward" and Next (0x04) to "forward". For example, 0x04 gives
     * "forward", which toKeyCode(String) turns into KEYCODE_MEDIA_NEXT.
     */
    fun toKeyCode(keyCode: Byte) : String {
        return when (keyCode) {
            musicRemoteControlStop -> keyStop
            musicRemoteControlPlayPause -> keyPlayPause
            musicRemoteControlNext -> keyForward
            musicRemoteControlPrev -> keyBackward
            else -> ""
        }
    }

    /**
     * Unknown input returns -1 because 0 is already KeyEvent.ACTION_DOWN. The empty result of the
     * Byte overload also lands here.
     */
    fun toKeyAction(keyAction: String) : Int {
        return when(keyAction) {
            keyUp -> KeyEvent.ACTION_UP
            keyDown -> KeyEvent.ACTION_DOWN

            else -> -1
        }
    }

    /**
     * Unknown input, including "", returns 0, which equals KeyEvent.KEYCODE_UNKNOWN.
     */
    fun toKeyCode(keyCode: String) : Int {
        return when(keyCode) {
            keyPlay -> KeyEvent.KEYCODE_MEDIA_PLAY
            keyStop -> KeyEvent.KEYCODE_MEDIA_STOP
            keyPause -> KeyEvent.KEYCODE_MEDIA_PAUSE
            keyPlayPause -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            keyForward -> KeyEvent.KEYCODE_MEDIA_NEXT
            keyBackward -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
            keyRewind -> KeyEvent.KEYCODE_MEDIA_REWIND
            keyFastForward -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD

            else -> 0
        }
    }
}
