/*
 * The constructor builds the audio module, the factory and the connection in that order, since
 * each needs the one before. It then queues AudioRecordTask. close queues the teardown behind that
 * task and shuts the executor, so all work on these objects stays on one thread and in order.
 */
package app.webrtc;

import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

import app.audio.tasks.AudioRecordTask;

/**
 * The peer connection of one AppRTC call, set up from the call settings the intent carries.
 * Recording starts and the connection closes on its own single-thread executor.
 */
public class PeerClient {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final boolean videoCallEnabled;
    public final String videoCodec;
    public final String audioCodec;
    public final JavaAudioDeviceModule audioModule;
    public final PeerConnectionFactory factory;
    public final PeerConnection peerConnection;

    public PeerClient(Intent settings) {
        // A missing VIDEO_CALL extra means a video call; missing codec extras leave the codec
        // fields null.
        videoCallEnabled = settings.getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", true);
        videoCodec = settings.getStringExtra("org.appspot.apprtc.VIDEOCODEC");
        audioCodec = settings.getStringExtra("org.appspot.apprtc.AUDIOCODEC");
        audioModule = JavaAudioDeviceModule.builder().setAudioRecordStateCallback(new AudioRecordCallback(this)).createAudioDeviceModule();
        factory = new PeerConnectionFactory(audioModule);
        // A call without video gets an audio-only connection.
        peerConnection = factory.createPeerConnection(audioCodec, videoCallEnabled ? videoCodec : null);
        executor.submit(new AudioRecordTask(audioModule.audioInput));
    }

    /**
     * Runs after the recording start already queued, then the executor takes no more work.
     */
    public void close() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                peerConnection.close();
                factory.dispose();
            }
        });
        // shutdown lets already queued tasks finish, so the teardown still runs, but any later
        // submit is rejected.
        executor.shutdown();
    }
}
