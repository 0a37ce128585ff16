// Stand-in for WebRTC's WebRtcAudioRecord (google-webrtc is not served here): records or not, and reports
// start and stop to the module's record state callback. a() is the name the app's AudioRecordTask calls.
package org.webrtc.audio;

public class WebRtcAudioRecord {
    public final JavaAudioDeviceModule.AudioRecordStateCallback callback;
    public volatile boolean recording;

    WebRtcAudioRecord(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
        this.callback = callback;
    }

    // Starts recording; false when it already records.
    public synchronized boolean a() {
        if (recording) {
            return false;
        }
        recording = true;
        if (callback != null) {
            callback.onWebRtcAudioRecordStart();
        }
        return true;
    }

    public synchronized boolean stopRecording() {
        if (!recording) {
            return false;
        }
        recording = false;
        if (callback != null) {
            callback.onWebRtcAudioRecordStop();
        }
        return true;
    }
}
