// Stand-in for WebRTC's PeerConnectionFactory (google-webrtc is not served here): makes peer
// connections over one audio device module and releases that module on dispose.
package org.webrtc;

import org.webrtc.audio.JavaAudioDeviceModule;

public class PeerConnectionFactory {
    public final JavaAudioDeviceModule audioDeviceModule;

    public PeerConnectionFactory(JavaAudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    // A null video codec makes an audio-only connection.
    public PeerConnection createPeerConnection(String audioCodec, String videoCodec) {
        return new PeerConnection(audioCodec, videoCodec);
    }

    public void dispose() {
        audioDeviceModule.release();
    }
}
