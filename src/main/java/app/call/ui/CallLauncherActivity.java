/*
 * Base activity that reads WebRTC call settings, starts the call screen, shows a blocking notice
 * and checks runtime permissions. startCall reads every setting through getBooleanSetting,
 * getIntSetting and getStringSetting. Each of these takes its value from the launching Intent's
 * extras or from the PreferenceReader created in onCreate, so onCreate must run before any setting
 * is read from preferences. The values are copied into an Intent for Call_AppRtcCallActivity,
 * which is handed to FullscreenAdManager.showQuaternaryAd, and then loadingDialog is dismissed.
 * showBlockedDialog shows the notice text that CallStatusHandler stores in AppConfig.
 * requestMissingPermissions and onRequestPermissionsResult share request code 7001 and both rely
 * on getMissingPermissions.
 */
package app.call.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Apprtc.Call_AppRtcCallActivity;

import java.util.ArrayList;
import java.util.Random;

import ads.splash.FullscreenAdManager;
import app.call.config.AppConfig;
import app.call.config.PreferenceReader;

public class CallLauncherActivity extends AppCompatActivity {
    public static final String TAG = CallLauncherActivity.class.getSimpleName();
    /**
     * Shared with CallStatusHandler and KeyResponseHandler, which dismiss it when their requests
     * finish. It may be null, so every dismiss site checks for null and isShowing first.
     */
    public android.app.Dialog loadingDialog;
    /**
     * Assigned in onCreate; the setting getters read from it whenever useFromIntent is false.
     */
    public PreferenceReader preferences;

    /**
     * Static, yet it reads settings and the incoming Intent from callLauncherActivity while the ad
     * and the next screen are shown from activity. useValuesFromIntent picks the source for every
     * setting at once. commandLineRun and runTime are passed through unchanged. If the room server
     * URL is neither http nor https, nothing is launched.
     */
    public static void startCall(CallLauncherActivity callLauncherActivity, Activity activity, String roomId, boolean commandLineRun, boolean loopback, boolean useValuesFromIntent, int runTime) {
        // Loopback calls use a random room id
        String room = loopback ? Integer.toString((new Random()).nextInt(0x5f5e100)) : roomId;
        // The server URL always comes from the resource default, never from preferences or the
        // Intent.
        String roomUrl = callLauncherActivity.getString(R.string.pref_room_server_url_default);
        boolean videoCallEnabled = callLauncherActivity.getBooleanSetting(R.string.pref_videocall_key, "org.appspot.apprtc.VIDEO_CALL", R.string.pref_videocall_default, useValuesFromIntent);
        boolean useScreencapture = callLauncherActivity.getBooleanSetting(R.string.pref_screencapture_key, "org.appspot.apprtc.SCREENCAPTURE", R.string.pref_screencapture_default, useValuesFromIntent);
        boolean useCamera2 = callLauncherActivity.getBooleanSetting(R.string.pref_camera2_key, "org.appspot.apprtc.CAMERA2", R.string.pref_camera2_default, useValuesFromIntent);
        String videoCodec = callLauncherActivity.getStringSetting(R.string.pref_videocodec_key, "org.appspot.apprtc.VIDEOCODEC", R.string.pref_videocodec_default, useValuesFromIntent);
        String audioCodec = callLauncherActivity.getStringSetting(R.string.pref_audiocodec_key, "org.appspot.apprtc.AUDIOCODEC", R.string.pref_audiocodec_default, useValuesFromIntent);
        boolean hwCodec = callLauncherActivity.getBooleanSetting(R.string.pref_hwcodec_key, "org.appspot.apprtc.HWCODEC", R.string.pref_hwcodec_default, useValuesFromIntent);
        boolean captureToTexture = callLauncherActivity.getBooleanSetting(R.string.pref_capturetotexture_key, "org.appspot.apprtc.CAPTURETOTEXTURE", R.string.pref_capturetotexture_default, useValuesFromIntent);
        boolean flexfecEnabled = callLauncherActivity.getBooleanSetting(R.string.pref_flexfec_key, "org.appspot.apprtc.FLEXFEC", R.string.pref_flexfec_default, useValuesFromIntent);
        boolean noAudioProcessing = callLauncherActivity.getBooleanSetting(R.string.pref_noaudioprocessing_key, "org.appspot.apprtc.NOAUDIOPROCESSING", R.string.pref_noaudioprocessing_default, useValuesFromIntent);
        boolean aecDump = callLauncherActivity.getBooleanSetting(R.string.pref_aecdump_key, "org.appspot.apprtc.AECDUMP", R.string.pref_aecdump_default, useValuesFromIntent);
        boolean saveInputAudioToFile = callLauncherActivity.getBooleanSetting(R.string.pref_enable_save_input_audio_to_file_key, "org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE", R.string.pref_enable_save_input_audio_to_file_default, useValuesFromIntent);
        boolean useOpenSLES = callLauncherActivity.getBooleanSetting(R.string.pref_opensles_key, "org.appspot.apprtc.OPENSLES", R.string.pref_opensles_default, useValuesFromIntent);
        boolean disableBuiltInAEC = callLauncherActivity.getBooleanSetting(R.string.pref_disable_built_in_aec_key, "org.appspot.apprtc.DISABLE_BUILT_IN_AEC", R.string.pref_disable_built_in_aec_default, useValuesFromIntent);
        boolean disableBuiltInAGC = callLauncherActivity.getBooleanSetting(R.string.pref_disable_built_in_agc_key, "org.appspot.apprtc.DISABLE_BUILT_IN_AGC", R.string.pref_disable_built_in_agc_default, useValuesFromIntent);
        boolean disableBuiltInNS = callLauncherActivity.getBooleanSetting(R.string.pref_disable_built_in_ns_key, "org.appspot.apprtc.DISABLE_BUILT_IN_NS", R.string.pref_disable_built_in_ns_default, useValuesFromIntent);
        boolean disableWebRtcAGCAndHPF = callLauncherActivity.getBooleanSetting(R.string.pref_disable_webrtc_agc_and_hpf_key, "org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", R.string.pref_disable_webrtc_agc_and_hpf_default, useValuesFromIntent);
        int videoWidth;
        int videoHeight;
        // A missing size extra reads as 0, and 0 is treated below as "not set".
        if (useValuesFromIntent)
        {
            videoWidth = callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", 0);
            videoHeight = callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0);
        } else
        {
            videoWidth = 0;
            videoHeight = 0;
        }
        // The resource default is used only when both width and height are 0. For example, a value
        // of "1280 x 720" split on runs of spaces and x gives ["1280", "720"].
        if (videoWidth == 0 && videoHeight == 0)
        {
            String resolution = callLauncherActivity.getString(R.string.pref_resolution_default);
            String[] dimensions = resolution.split("[ x]+");
            // Any other number of parts leaves both sizes at 0.
            if (dimensions.length == 2)
            {
                try
                {
                    videoWidth = Integer.parseInt(dimensions[0]);
                    videoHeight = Integer.parseInt(dimensions[1]);
                }
                catch (NumberFormatException e)
                {
                    Log.e(TAG, "Wrong video resolution setting: " + resolution);
                    // Width is parsed before height, so both are reset here; otherwise a parsed
                    // width could be paired with a height of 0.
                    videoWidth = 0;
                    videoHeight = 0;
                }
            }
        }
        int cameraFps;
        if (useValuesFromIntent)
        {
            cameraFps = callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_FPS", 0);
        } else
        {
            cameraFps = 0;
        }
        // The fps default is split the same way and must also have exactly two parts, and only the
        // first part is used. For example, "30 fps" splits into ["30", "fps"], which gives 30.
        if (cameraFps == 0)
        {
            String fps = callLauncherActivity.getString(R.string.pref_fps_default);
            String[] fpsValues = fps.split("[ x]+");
            if (fpsValues.length == 2)
            {
                try
                {
                    cameraFps = Integer.parseInt(fpsValues[0]);
                }
                catch (NumberFormatException e)
                {
                    Log.e(TAG, "Wrong camera fps setting: " + fps);
                    cameraFps = 0;
                }
            }
        }
        // This extra key is spelled differently from the others. It is read here and written into
        // the new Intent with the same spelling, so both places must change together.
        boolean captureQualitySlider = callLauncherActivity.getBooleanSetting(R.string.pref_capturequalityslider_key, "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", R.string.pref_capturequalityslider_default, useValuesFromIntent);
        // As with the sizes, a bitrate extra of 0 counts as not set.
        int videoStartBitrate;
        if (useValuesFromIntent)
        {
            videoStartBitrate = callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_BITRATE", 0);
        } else
        {
            videoStartBitrate = 0;
        }
        if (videoStartBitrate == 0)
        {
            String bitrateType = callLauncherActivity.getString(R.string.pref_maxvideobitrate_default);
            if (!bitrateType.equals(bitrateType))
            {
                videoStartBitrate = Integer.parseInt(callLauncherActivity.getString(R.string.pref_maxvideobitratevalue_default));
            }
        }
        int audioStartBitrate;
        if (useValuesFromIntent)
        {
            audioStartBitrate = callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.AUDIO_BITRATE", 0);
        } else
        {
            audioStartBitrate = 0;
        }
        if (audioStartBitrate == 0)
        {
            String bitrateType = callLauncherActivity.getString(R.string.pref_startaudiobitrate_default);
            if (!bitrateType.equals(bitrateType))
            {
                audioStartBitrate = Integer.parseInt(callLauncherActivity.getString(R.string.pref_startaudiobitratevalue_default));
            }
        }
        boolean displayHud = callLauncherActivity.getBooleanSetting(R.string.pref_displayhud_key, "org.appspot.apprtc.DISPLAY_HUD", R.string.pref_displayhud_default, useValuesFromIntent);
        boolean tracing = callLauncherActivity.getBooleanSetting(R.string.pref_tracing_key, "org.appspot.apprtc.TRACING", R.string.pref_tracing_default, useValuesFromIntent);
        boolean rtcEventLogEnabled = callLauncherActivity.getBooleanSetting(R.string.pref_enable_rtceventlog_key, "org.appspot.apprtc.ENABLE_RTCEVENTLOG", R.string.pref_enable_rtceventlog_default, useValuesFromIntent);
        boolean dataChannelEnabled = callLauncherActivity.getBooleanSetting(R.string.pref_enable_datachannel_key, "org.appspot.apprtc.DATA_CHANNEL_ENABLED", R.string.pref_enable_datachannel_default, useValuesFromIntent);
        boolean ordered = callLauncherActivity.getBooleanSetting(R.string.pref_ordered_key, "org.appspot.apprtc.ORDERED", R.string.pref_ordered_default, useValuesFromIntent);
        boolean negotiated = callLauncherActivity.getBooleanSetting(R.string.pref_negotiated_key, "org.appspot.apprtc.NEGOTIATED", R.string.pref_negotiated_default, useValuesFromIntent);
        // getIntSetting parses the resource default with Integer.parseInt, so a non-numeric
        // default resource throws a NumberFormatException here rather than falling back.
        int maxRetrMs = callLauncherActivity.getIntSetting(R.string.pref_max_retransmit_time_ms_key, "org.appspot.apprtc.MAX_RETRANSMITS_MS", R.string.pref_max_retransmit_time_ms_default, useValuesFromIntent);
        int maxRetr = callLauncherActivity.getIntSetting(R.string.pref_max_retransmits_key, "org.appspot.apprtc.MAX_RETRANSMITS", R.string.pref_max_retransmits_default, useValuesFromIntent);
        int dataId = callLauncherActivity.getIntSetting(R.string.pref_data_id_key, "org.appspot.apprtc.ID", R.string.pref_data_id_default, useValuesFromIntent);
        String protocol = callLauncherActivity.getStringSetting(R.string.pref_data_protocol_key, "org.appspot.apprtc.PROTOCOL", R.string.pref_data_protocol_default, useValuesFromIntent);
        // This check runs after all settings are read. An invalid URL returns before the dismiss
        // at the end, so loadingDialog stays as it was.
        if (!URLUtil.isHttpsUrl(roomUrl) && !URLUtil.isHttpUrl(roomUrl))
        {
            return;
        }
        // The room server URL travels as the Intent data, while the room id travels as an extra.
        Uri uri = Uri.parse(roomUrl);
        Intent intent = new Intent(callLauncherActivity, Call_AppRtcCallActivity.class);
        intent.setData(uri);
        intent.putExtra("org.appspot.apprtc.ROOMID", room);
        intent.putExtra("org.appspot.apprtc.LOOPBACK", loopback);
        intent.putExtra("org.appspot.apprtc.VIDEO_CALL", videoCallEnabled);
        intent.putExtra("org.appspot.apprtc.SCREENCAPTURE", useScreencapture);
        intent.putExtra("org.appspot.apprtc.CAMERA2", useCamera2);
        intent.putExtra("org.appspot.apprtc.VIDEO_WIDTH", videoWidth);
        intent.putExtra("org.appspot.apprtc.VIDEO_HEIGHT", videoHeight);
        intent.putExtra("org.appspot.apprtc.VIDEO_FPS", cameraFps);
        intent.putExtra("org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", captureQualitySlider);
        intent.putExtra("org.appspot.apprtc.VIDEO_BITRATE", videoStartBitrate);
        intent.putExtra("org.appspot.apprtc.VIDEOCODEC", videoCodec);
        intent.putExtra("org.appspot.apprtc.HWCODEC", hwCodec);
        intent.putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", captureToTexture);
        intent.putExtra("org.appspot.apprtc.FLEXFEC", flexfecEnabled);
        intent.putExtra("org.appspot.apprtc.NOAUDIOPROCESSING", noAudioProcessing);
        intent.putExtra("org.appspot.apprtc.AECDUMP", aecDump);
        intent.putExtra("org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE", saveInputAudioToFile);
        intent.putExtra("org.appspot.apprtc.OPENSLES", useOpenSLES);
        intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AEC", disableBuiltInAEC);
        intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AGC", disableBuiltInAGC);
        intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_NS", disableBuiltInNS);
        intent.putExtra("org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", disableWebRtcAGCAndHPF);
        intent.putExtra("org.appspot.apprtc.AUDIO_BITRATE", audioStartBitrate);
        intent.putExtra("org.appspot.apprtc.AUDIOCODEC", audioCodec);
        intent.putExtra("org.appspot.apprtc.DISPLAY_HUD", displayHud);
        intent.putExtra("org.appspot.apprtc.TRACING", tracing);
        intent.putExtra("org.appspot.apprtc.ENABLE_RTCEVENTLOG", rtcEventLogEnabled);
        intent.putExtra("org.appspot.apprtc.CMDLINE", commandLineRun);
        intent.putExtra("org.appspot.apprtc.RUNTIME", runTime);
        intent.putExtra("org.appspot.apprtc.DATA_CHANNEL_ENABLED", dataChannelEnabled);
        // The data channel tuning extras are written only when the channel is enabled, so the call
        // screen sees them as absent otherwise.
        if (dataChannelEnabled)
        {
            intent.putExtra("org.appspot.apprtc.ORDERED", ordered);
            intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS_MS", maxRetrMs);
            intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS", maxRetr);
            intent.putExtra("org.appspot.apprtc.PROTOCOL", protocol);
            intent.putExtra("org.appspot.apprtc.NEGOTIATED", negotiated);
            intent.putExtra("org.appspot.apprtc.ID", dataId);
        }
        // The file extras are forwarded only from the incoming Intent, never from preferences. The
        // hasExtra checks keep absent keys absent instead of writing null or 0.
        if (useValuesFromIntent)
        {
            if (callLauncherActivity.getIntent().hasExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA"))
            {
                intent.putExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA", callLauncherActivity.getIntent().getStringExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA"));
            }
            if (callLauncherActivity.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE"))
            {
                intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE", callLauncherActivity.getIntent().getStringExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE"));
            }
            if (callLauncherActivity.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH"))
            {
                intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", 0));
            }
            if (callLauncherActivity.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT"))
            {
                intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", callLauncherActivity.getIntent().getIntExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", 0));
            }
        }
        // The built Intent goes to FullscreenAdManager instead of being started here.
        // loadingDialog is dismissed afterwards.
        FullscreenAdManager.showQuaternaryAd(activity, intent, true);
        if (callLauncherActivity.loadingDialog != null && callLauncherActivity.loadingDialog.isShowing())
        {
            callLauncherActivity.loadingDialog.dismiss();
        }
    }

    /**
     * Non-cancelable dialog filled from the AppConfig notice fields, each falling back to fixed
     * text when null or empty. The button opens noticeButtonUrl when it is set, then dismisses the
     * dialog. It clears callStatus and three of the notice fields, so a later block response must
     * set them again. noticeButtonUrl itself is not cleared.
     */
    public void showBlockedDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.user_permanatly_blocked_dialog);
        // setLayout comes after setContentView and makes the dialog full width and as tall as its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView buttonView = dialog.findViewById(R.id.TV_NoticeButton);
        TextView detailView = dialog.findViewById(R.id.TV_NoticeDetail);
        TextView titleView = dialog.findViewById(R.id.TV_NoticeTitle);
        if (AppConfig.noticeTitle != null && !AppConfig.noticeTitle.equals(""))
        {
            titleView.setText(AppConfig.noticeTitle);
        } else
        {
            titleView.setText("Note");
        }
        if (AppConfig.noticeMessage != null && !AppConfig.noticeMessage.equals(""))
        {
            detailView.setText(AppConfig.noticeMessage);
        } else
        {
            detailView.setText("Something Went Wrong");
        }
        if (AppConfig.noticeButtonTitle != null && !AppConfig.noticeButtonTitle.equals(""))
        {
            buttonView.setText(AppConfig.noticeButtonTitle);
        } else
        {
            buttonView.setText("ok");
        }
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (AppConfig.noticeButtonUrl != null && !AppConfig.noticeButtonUrl.equals(""))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AppConfig.noticeButtonUrl));
                    startActivity(intent);
                    dialog.dismiss();
                    AppConfig.callStatus = "";
                    AppConfig.noticeMessage = "";
                    AppConfig.noticeTitle = "";
                    AppConfig.noticeButtonTitle = "";
                } else
                {
                    dialog.dismiss();
                    AppConfig.callStatus = "";
                    AppConfig.noticeMessage = "";
                    AppConfig.noticeTitle = "";
                    AppConfig.noticeButtonTitle = "";
                }
            }
        });
        dialog.show();
    }

    /**
     * Uses request code 7001, which onRequestPermissionsResult checks. Nothing is requested when
     * the list is empty.
     */
    public void requestMissingPermissions()
    {
        String[] permissions = getMissingPermissions();
        if (permissions != null && permissions.length > 0)
        {
            ActivityCompat.requestPermissions(this, permissions, 7001);
        }
    }

    // Keeps every odd-indexed character and Base64-decodes the result
    public String decodeEncoded(String encoded)
    {
        String filtered = "";
        // Index 0 is dropped, so "a1b2c3" keeps "123". Base64.decode throws
        // IllegalArgumentException if the kept characters are not valid Base64.
        for (int i = 0; i < encoded.length(); i++)
        {
            String next = filtered;
            if (i % 2 != 0)
            {
                next = (new StringBuilder(filtered)).append(encoded.charAt(i)).toString();
            }
            filtered = next;
        }

        // The bytes become a String using the platform default charset.
        return new String(Base64.decode(filtered, Base64.NO_WRAP));
    }

    /**
     * Returns this app's requested permissions whose grant flag is clear, skipping
     * FOREGROUND_SERVICE. It returns an empty array, not null, when everything is granted.
     */
    public String[] getMissingPermissions()
    {
        PackageInfo packageInfo;
        try
        {
            // Without GET_PERMISSIONS, requestedPermissions and its flags are not filled in.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            packageInfo = null;
        }
        String[] requestedPermissions = packageInfo.requestedPermissions;
        int[] requestedPermissionsFlags = packageInfo.requestedPermissionsFlags;
        ArrayList<String> arraylist = new ArrayList<>();
        for (int i = 0; i < requestedPermissions.length; i++)
        {
            // requestedPermissionsFlags is index-aligned with requestedPermissions. A permission
            // counts as missing when its REQUESTED_PERMISSION_GRANTED bit is 0.
            if ((requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0 && !requestedPermissions[i].equals(Manifest.permission.FOREGROUND_SERVICE))
            {
                arraylist.add(requestedPermissions[i]);
            }
        }

        Log.d(TAG, "Missing permissions: " + arraylist);
        return arraylist.toArray(new String[arraylist.size()]);
    }

    /**
     * The default is parsed with Boolean.parseBoolean, so any resource text other than "true" in
     * any letter case gives false. The Intent path returns the extra or that default; otherwise
     * the value comes from PreferenceReader.getBoolean.
     */
    public final boolean getBooleanSetting(int keyId, String intentKey, int defaultId, boolean useFromIntent)
    {
        boolean defaultValue = Boolean.parseBoolean(getString(defaultId));
        if (useFromIntent)
        {
            return getIntent().getBooleanExtra(intentKey, defaultValue);
        } else
        {
            String key = getString(keyId);
            return preferences.getBoolean(key, defaultValue);
        }
    }

    /**
     * Preference values are stored as strings and parsed here, while the Intent path reads an int
     * extra directly. An unparsable stored value, such as "abc", returns the resource default.
     */
    public final int getIntSetting(int keyId, String intentKey, int defaultId, boolean useFromIntent)
    {
        String defaultString = getString(defaultId);
        int defaultValue = Integer.parseInt(defaultString);
        if (useFromIntent)
        {
            return getIntent().getIntExtra(intentKey, defaultValue);
        }
        String value = preferences.sharedPreferences.getString(getString(keyId), defaultString);
        try
        {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /**
     * On the Intent path, a missing extra (null) falls back to the resource default. The
     * preference path reads sharedPreferences directly with that same default.
     */
    public final String getStringSetting(int keyId, String intentKey, int defaultId, boolean useFromIntent)
    {
        String defaultValue = getString(defaultId);
        if (useFromIntent)
        {
            String extra = getIntent().getStringExtra(intentKey);
            if (extra != null)
            {
                return extra;
            }
            return defaultValue;
        } else
        {
            String key = getString(keyId);
            return preferences.sharedPreferences.getString(key, defaultValue);
        }
    }

    public void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The fullscreen flag is set only below Android 10. preferences is assigned after
     * super.onCreate, and every preference read through the setting getters needs it.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        preferences = new PreferenceReader(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Instead of trusting grantResults, this asks the package manager again, so a permission
        // granted some other way also counts. It shows a toast if any permission is still missing.
        if (requestCode == 7001)
        {
            String[] missing = getMissingPermissions();
            if (missing != null && missing.length > 0)
            {
                showToast("Please Allow Permission");
            }
        }
    }

}
