/*
 * Wraps one call on a WebRtcAudioRecord as a Callable, so an executor can run it and get a status
 * string.
 */
package app.audio.tasks;

import java.util.concurrent.Callable;

import org.webrtc.audio.WebRtcAudioRecord;

public final class AudioRecordTask implements Callable<Object> {

    public final WebRtcAudioRecord recorder;

    public AudioRecordTask(WebRtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public Object call() {
        recorder.a();
        // Constant result: it only tells the caller that a() returned without throwing.
        return "Scheduled task is done";
    }
}
