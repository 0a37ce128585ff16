/*
 * start switches to communication mode and finds the outputs present now. It records them, picks
 * one through setAudioDevice, and runs AudioRouteTask when the set differs from the last one. stop
 * resets the mode and speaker and forgets the devices. selectedAudioDevice and audioDevices are
 * the state the task and callers read.
 */
package app.webrtc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

import org.webrtc.ThreadUtils;

/**
 * Routes call audio to the speaker, the earpiece or a wired headset. speakerphoneMode is "auto",
 * "true" (always the speaker) or "false" (the earpiece when there is one).
 */
public class AudioRouter {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    // Bound to the thread that made the router; AudioRouteTask checks it before switching.
    public static class DeviceMonitor {
        public final ThreadUtils.ThreadChecker threadChecker = new ThreadUtils.ThreadChecker();
    }

    public final Context context;
    public final AudioManager audioManager;
    public final String speakerphoneMode;
    public final DeviceMonitor deviceMonitor = new DeviceMonitor();
    /**
     * Starts empty, and start always finds at least one device, so the first start always counts
     * as a change and runs the task.
     */
    public Set<AudioDevice> audioDevices = new HashSet<>();
    public AudioDevice selectedAudioDevice = AudioDevice.NONE;

    public AudioRouter(Context context, String speakerphoneMode) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.speakerphoneMode = speakerphoneMode;
    }

    /**
     * A wired headset takes over both; a device with telephony also has an earpiece.
     */
    public void start() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        Set<AudioDevice> devices = new HashSet<>();
        if (audioManager.isWiredHeadsetOn()) {
            devices.add(AudioDevice.WIRED_HEADSET);
        } else {
            devices.add(AudioDevice.SPEAKER_PHONE);
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                devices.add(AudioDevice.EARPIECE);
            }
        }
        boolean changed = !devices.equals(audioDevices);
        audioDevices = devices;
        if (devices.contains(AudioDevice.WIRED_HEADSET)) {
            setAudioDevice(AudioDevice.WIRED_HEADSET);
        } else {
            // Only the exact string "true" forces the speaker. Both "auto" and "false" take the
            // earpiece whenever telephony is present, and a device without telephony always gets
            // the speaker.
            setAudioDevice(!speakerphoneMode.equals("true") && devices.contains(AudioDevice.EARPIECE) ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE);
        }
        // In auto mode the task moves a phone's audio from the earpiece to the speaker.
        if (changed) {
            new AudioRouteTask(this).run();
        }
    }

    public void setAudioDevice(AudioDevice device) {
        // The speakerphone flag is the only switch, so choosing the earpiece or the headset simply
        // turns it off.
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        selectedAudioDevice = device;
    }

    /**
     * After stop the device set is empty again, so a later start counts as a change and reruns the
     * task.
     */
    public void stop() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioDevices = new HashSet<>();
        selectedAudioDevice = AudioDevice.NONE;
    }
}
