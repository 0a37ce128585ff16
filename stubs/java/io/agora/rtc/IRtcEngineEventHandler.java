// Stand-in for the Agora RTC SDK (not runnable here): the engine event callbacks the call screens override.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    // reason 0: the user left the channel.
    public void onUserOffline(int uid, int reason) {
    }
}
