// Stand-in for WebRTC's PeerConnection (google-webrtc is not served here): holds the negotiated codecs
// and whether it was closed.
package org.webrtc;

public class PeerConnection {
    public final String audioCodec;
    public final String videoCodec;
    public boolean closed;

    PeerConnection(String audioCodec, String videoCodec) {
        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;
    }

    public void close() {
        // Only the flag is set here, and nothing is torn down as WebRTC would.
        closed = true;
    }
}
