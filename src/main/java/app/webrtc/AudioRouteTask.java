package app.webrtc;

import java.util.Set;

public final class AudioRouteTask implements Runnable {

  public final AudioRouter audioRouter;

  @Override
  public final void run() {
    // Acts only in auto mode when exactly two devices exist and one is the earpiece.
    AudioRouter router = this.audioRouter;
    // Switch to the speaker when only the earpiece and speaker are available in auto mode
    if (router.speakerphoneMode.equals("auto") && router.audioDevices.size() == 2 && router.audioDevices.contains(AudioRouter.AudioDevice.EARPIECE)) {
      Set<AudioRouter.AudioDevice> audioDevices = router.audioDevices;
      AudioRouter.AudioDevice audioDevice = AudioRouter.AudioDevice.SPEAKER_PHONE;
      // The second device may not be the speaker, so its presence is checked before switching.
      if (audioDevices.contains(audioDevice)) {
        // The WebRTC thread checker throws if this runs on a thread other than the one the monitor
        // is bound to.
        router.deviceMonitor.threadChecker.checkIsOnValidThread();
        router.setAudioDevice(audioDevice);
      }
    }
  }

  public AudioRouteTask(AudioRouter audioRouter) {
    this.audioRouter = audioRouter;
  }
}
