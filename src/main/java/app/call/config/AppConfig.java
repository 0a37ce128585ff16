/*
 * Process-wide static holders with no logic of their own. Every value starts null, or false, and
 * lasts only as long as the process, so readers must expect null until the splash and home screens
 * have set them.
 */
package app.call.config;

/**
 * Call state shared by every screen: the endpoint URLs set by the splash and home screens, and the
 * values the servers send back for the current call.
 */
public class AppConfig {
    // Endpoints
    public static String videoUrl;
    public static String videoUrl2;
    public static String agoraAppIdOtherUrl;
    public static String agoraUrl;
    public static String mainUrl;
    public static String agoraSecondUrl;
    public static String agoraOtherUrl;

    // Current call
    public static String appId;
    public static String token;
    public static String channelName;
    public static String agoraId;
    public static String deviceId;
    public static String success;
    public static String callStatus;
    public static boolean refreshPending = false;

    // Notice the server sends with a refused call
    public static String noticeTitle;
    public static String noticeMessage;
    public static String noticeButtonUrl;
    public static String noticeButtonTitle;
}
