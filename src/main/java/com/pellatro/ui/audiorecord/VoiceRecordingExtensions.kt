/*
 * Helpers for the voice-record screen. changePlayerState maps a player state onto the binding's
 * views, and preparePlayerTime formats seconds as minutes and seconds. The permission helpers gate
 * recording on microphone access and, before Android Q, on storage access. requireAudioPermissions
 * runs the callback, opens app settings, or requests permissions, depending on a stored denial
 * flag. audioPermissionsResponse evaluates a permission result and writes that flag back through
 * SharedPreferenceHelper.
 */
package com.pellatro.ui.audiorecord

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pellatro.audioplayer.RecordingPlayer.PlayerStates.PlayerPlaying
import com.pellatro.audioplayer.RecordingPlayer.PlayerStates.PlayerStopped
import com.pellatro.audioplayer.RecordingPlayer.PlayerStates.RecorderStarted
import com.pellatro.audioplayer.RecordingPlayer.PlayerStates.RecorderStopped
import com.pellatro.databinding.FragmentVoiceRecordBinding
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity
import com.pellatro.util.SharedPreferenceHelper

/**
 * Only RecorderStarted counts as recording. Any other state, including a null playerState, shows
 * the playing view, the send button and the delete button.
 */
fun FragmentVoiceRecordBinding.changePlayerState(
    state: VoiceRecordUiStates,
    hideRightButtons: Boolean
) {
    val recording = state.playerState is RecorderStarted
    val stoppedRecording = state.playerState is RecorderStopped
    val playing = state.playerState is PlayerPlaying
    val stoppedPlayer = state.playerState is PlayerStopped

    playingView.isVisible = recording.not()
    recordingView.isVisible = recording

    // When hideRightButtons is true, both right buttons keep whatever visibility they already had.
    if (hideRightButtons.not()) {
        rightBtnSendRecord.isVisible = recording.not()
        rightBtnStopRecord.isVisible = recording
    }

    leftBtnDelete.isVisible = recording.not()
    leftBtnClose.isVisible = recording

    // A missing progress or position falls back to 0, so a null state renders an empty,
    // non-playing track.
    playingView.updateUi(
        playing, state.playerState?.progress ?: 0,
        state.playerState?.position ?: 0
    )
    recordingView.updateUi(state.playerState?.position ?: 0)
}

/**
 * Hours are dropped and only minutes within the hour remain. For example, 3725 gives 3725 % 3600 =
 * 125, 125 / 60 = 2 and 3725 % 60 = 5, so the result is "02:05".
 */
fun preparePlayerTime(seconds: Int): String {
    val mm = seconds % 3600 / 60
    val ss = seconds % 60

    return String.format("%02d:%02d", mm, ss)
}

/**
 * Passes true to callback only when every grant result is PERMISSION_GRANTED, except storage
 * results from Android Q on, which are not required. An empty grantResults passes true.
 */
fun ChatHistoryActivity.audioPermissionsResponse(
    permissions: Array<String>,
    grantResults: IntArray,
    callback: (Boolean) -> Unit
) {
    var allPermissionsGranted = true

    grantResults.forEachIndexed { i, result ->
        if (result == PackageManager.PERMISSION_DENIED) {
            "Permission denied. The grantResults: $grantResults"
        }

        if (result != PackageManager.PERMISSION_GRANTED && !isStorageNotRequired(permissions[i])) {
            allPermissionsGranted = false
            // The labelled return only ends this element's lambda. The loop still visits the rest,
            // and nothing sets the flag back to true.
            return@forEachIndexed
        }
    }

    // grantResults must be at least as long as permissions, because it is indexed by the same i.
    // When several required permissions are denied, the last one decides the stored flag.
    permissions.forEachIndexed { i, permission ->
        if (grantResults[i] == PackageManager.PERMISSION_DENIED && !isStorageNotRequired(permission)) {
            val shouldShowRequestRationale = shouldShowRequestPermissionRationale(permission)

            if (shouldShowRequestRationale && Manifest.permission.RECORD_AUDIO != permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE == permission
            }

            // Stores true when the system would no longer show a rationale. That value makes
            // requireAudioPermissions open app settings instead of requesting again.
            SharedPreferenceHelper.setUserDeniedAudioPermissions(
                this@audioPermissionsResponse,
                !shouldShowRequestRationale
            )
        }
    }

    callback(allPermissionsGranted)
}


/**
 * From Android Q on, storage counts as granted, so only RECORD_AUDIO decides the outcome.
 */
fun Activity.requireAudioPermissions(callback: () -> Unit) {
    val isRecordGranted = isPermissionGranted(Manifest.permission.RECORD_AUDIO)
    val isStorageGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    if (isRecordGranted && isStorageGranted) {
        // Clears the denial flag, so a later revocation leads to a fresh request rather than the
        // settings screen.
        SharedPreferenceHelper.setUserDeniedAudioPermissions(this, false)
        callback()
    } else {
        val userDeniedAudioPermissions =
            SharedPreferenceHelper.getUserDeniedAudioPermissions(this@requireAudioPermissions)

        if (userDeniedAudioPermissions) {
            openAppSettings()
        } else {
            requestAudioPermissions()
        }
    }
}

private fun Activity.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * True only from Android Q on, and only for read or write external storage.
 */
private fun isStorageNotRequired(permission: String) =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                    permission == Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Asks for all three permissions on every version; from Q on, the storage results are skipped by
 * audioPermissionsResponse.
 */
private fun Activity.requestAudioPermissions() {
    ActivityCompat.requestPermissions(
        this,
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
        AUDIO_PERMISSION_REQUEST_CODE
    )
}

/**
 * Opens the system details screen for this app's package, where the user can grant permissions
 * manually.
 */
private fun Activity.openAppSettings() {
    ContextCompat.startActivity(
        this,
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
            Uri.fromParts(
                "package",
                packageName, null
            )
        ), null
    )
}

/**
 * Request code passed with the permission request, which identifies its result.
 */
const val AUDIO_PERMISSION_REQUEST_CODE = 1243
const val USER_DENIED_AUDIO_PERMISSIONS = "USER_DENIED_AUDIO_PERMISSIONS"
