// Stand-in for WebRTC's ThreadUtils (google-webrtc is not served here): only the thread checker the app's
// audio routing uses.
package org.webrtc;

public class ThreadUtils {

    // Bound to the thread that creates it; a check from any other thread throws.
    public static class ThreadChecker {
        private final Thread thread = Thread.currentThread();

        public void checkIsOnValidThread() {
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Wrong thread");
            }
        }
    }
}
