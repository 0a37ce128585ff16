package app.webrtc;

public final class AudioRouteTask implements Runnable {

  public final AudioRouter audioRouter;

  @Override
  public final void run() {
    // Acts only in auto mode when exactly two devices exist and one is the earpiece.
    // Switch to the speaker when only the earpiece and speaker are available in auto mode
    if (audioRouter.speakerphoneMode.equals("auto") && audioRouter.audioDevices.size() == 2 && audioRouter.audioDevices.contains(AudioRouter.AudioDevice.EARPIECE)) {
      // The second device may not be the speaker, so its presence is checked before switching.
      if (audioRouter.audioDevices.contains(AudioRouter.AudioDevice.SPEAKER_PHONE)) {
        // The WebRTC thread checker throws if this runs on a thread other than the one the monitor
        // is bound to.
        audioRouter.deviceMonitor.threadChecker.checkIsOnValidThread();
        audioRouter.setAudioDevice(AudioRouter.AudioDevice.SPEAKER_PHONE);
      }
    }
  }

  public AudioRouteTask(AudioRouter audioRouter) {
    this.audioRouter = audioRouter;
  }
}
