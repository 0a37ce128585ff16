// Stand-in for the Agora RTC SDK (not runnable here): engines of one process that join the same channel
// name see each other join and leave; every callback is posted to the main looper. An empty app id is refused.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    // Live engines (created, not yet destroyed) and the engines in each channel.
    public static final List<RtcEngine> engines = new ArrayList<>();
    public static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int nextUid = 1;

    public final Context context;
    public final String appId;
    public final IRtcEngineEventHandler handler;
    public boolean videoEnabled;
    public VideoEncoderConfiguration encoderConfiguration;
    public VideoCanvas localCanvas;
    public final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    public boolean localAudioMuted;
    public boolean frontCamera = true;
    public String channel;
    public String userAccount;
    public int uid;
    public long joinedAt;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("invalid app id");
        }
        RtcEngine engine = new RtcEngine(context, appId, handler);
        engines.add(engine);
        return engine;
    }

    // Releases every live engine that is not in a channel (the app leaves its channel first).
    public static synchronized void destroy() {
        for (int i = engines.size() - 1; i >= 0; i--) {
            if (engines.get(i).channel == null) {
                engines.remove(i);
            }
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        // Only the canvas is stored here, and no video is rendered into its view as Agora would.
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /**
     * The token is never checked here, while Agora validates it when the project requires tokens.
     */
    public int joinChannelWithUserAccount(String token, final String channelName, String account) {
        synchronized (RtcEngine.class) {
            if (channel != null || channelName == null || !engines.contains(this)) {
                return -1;
            }
            channel = channelName;
            userAccount = account;
            uid = nextUid++;
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                channels.put(channelName, members);
            }
            final int myUid = uid;
            post(this, new Runnable() {
                public void run() {
                    // elapsed is always 0 here, while Agora reports the milliseconds from the join
                    // call to success.
                    handler.onJoinChannelSuccess(channelName, myUid, 0);
                }
            });
            for (final RtcEngine other : members) {
                final int otherUid = other.uid;
                post(other, new Runnable() {
                    public void run() {
                        other.handler.onUserJoined(myUid, elapsed(other));
                    }
                });
                post(this, new Runnable() {
                    public void run() {
                        handler.onUserJoined(otherUid, elapsed(RtcEngine.this));
                    }
                });
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            final int myUid = uid;
            for (final RtcEngine other : members) {
                post(other, new Runnable() {
                    public void run() {
                        other.handler.onUserOffline(myUid, 0);
                    }
                });
            }
            channel = null;
            remoteCanvases.clear();
        }
        return 0;
    }

    private static int elapsed(RtcEngine engine) {
        return (int) (SystemClock.elapsedRealtime() - engine.joinedAt);
    }

    // An engine that has left its channel by the time the main looper runs the callback gets none.
    private static void post(final RtcEngine target, final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (target.channel != null) {
                    callback.run();
                }
            }
        });
    }
}
