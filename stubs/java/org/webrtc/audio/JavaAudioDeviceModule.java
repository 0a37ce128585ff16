// Stand-in for WebRTC's JavaAudioDeviceModule (google-webrtc is not served here): a builder taking the
// record state callback, and the audio input it drives.
package org.webrtc.audio;

public class JavaAudioDeviceModule {

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();
    }

    public final WebRtcAudioRecord audioInput;

    private JavaAudioDeviceModule(WebRtcAudioRecord audioInput) {
        this.audioInput = audioInput;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void release() {
        audioInput.stopRecording();
    }

    public static class Builder {
        private AudioRecordStateCallback audioRecordStateCallback;

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) {
            audioRecordStateCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(new WebRtcAudioRecord(audioRecordStateCallback));
        }
    }
}
