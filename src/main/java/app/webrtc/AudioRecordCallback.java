/*
 * Logs at info level, under one fixed tag, each start and stop of WebRTC audio recording reported
 * by the audio device module.
 */
package app.webrtc;

import android.util.Log;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioRecordCallback implements JavaAudioDeviceModule.AudioRecordStateCallback {

    public AudioRecordCallback(PeerClient peerClient) {
    }

    @Override
    public void onWebRtcAudioRecordStart() {
        Log.i("PCRTCClient", "Audio recording starts");
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        Log.i("PCRTCClient", "Audio recording stops");
    }
}
