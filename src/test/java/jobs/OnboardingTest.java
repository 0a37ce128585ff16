/*
 * Walks the first-run screens in order: Get Started, then name with the privacy dialog,
 * permissions and profile picture, then gender, age, country and age range, which ends on
 * MainActivity. Each screen writes its choice to the default SharedPreferences under a key the
 * tests read back, and a later launch of the same screen restores it. Helpers grant permissions,
 * lay a screen out at a fixed size so spinners get their children, and answer the image picker
 * through the media provider.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AgeRangeSelectionActivity;
import com.live.video.call.Activity.AgeSelectionActivity;
import com.live.video.call.Activity.CountryActivity;
import com.live.video.call.Activity.GenderActivity;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.NameActivity;
import com.live.video.call.Activity.PrivacyPolicyActivity;
import com.live.video.call.Activity.ProfileActivity;
import com.live.video.call.Ads.Activity.Call_ExitActivity;
import com.live.video.call.Ads.Activity.Call_GetStartedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import ads.splash.AdsConfigLoader;
import app.ads.AdManager;
import support.AppTest;

/** The first-run screens from Get Started to the age range. */
public class OnboardingTest extends AppTest {

    static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets every requested permission's flag to granted in the shadow package info, so the
        // name screen finds them granted and does not ask.
        Arrays.fill(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
    }

    static <T extends Activity> T launchLaidOut(Class<T> screen, Intent intent) {
        // Runs the lifecycle only to postCreate so layout can happen before resume.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).create().start().postCreate(null);
        View root = c.get().findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the content view at 480 by 800 gives views that fill only after
        // layout, such as spinner children, real content before the test reads them.
        root.layout(0, 0, 480, 800);
        // topActivityResumed(true) marks it as the resumed top activity, as a real launch would.
        return c.resume().visible().topActivityResumed(true).get();
    }

    static <T extends Activity> T launchLaidOut(Class<T> screen) {
        return launchLaidOut(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static SharedPreferences prefs(Activity a) {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }

    /**
     * Answers the pending ACTION_PICK request as a gallery would: inserts a row at the provider
     * URI the request named, copies the icon file to the path the provider gave that row, and
     * sends RESULT_OK with the row's URI. The path is returned so tests can compare it with
     * PROFILE_KEY.
     */
    static String pick(Activity a) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = a.getContentResolver().insert(asked.intent.getData(), values);
        String path;
        try (Cursor c = a.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The DATA column holds the file path the provider chose for the new row.
            c.moveToFirst();
            path = c.getString(0);
        }
        // The provider's directory may not exist yet, so it is made before the copy.
        Files.createDirectories(Paths.get(path).getParent());
        Files.copy(Paths.get("stubs/backend/data/icons/red.png"), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return path;
    }

    /** Answers the picker with a picture that the provider has no row for. */
    static void pickMissing(Activity a) {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // Row 999 was never inserted, so the URI points at no picture.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(asked.intent.getData(), "999")));
    }

    @Test
    public void getStartedListsTrendingAppsAndNextOpensNameBackOpensExit() throws Exception {
        // The ads config is set directly to one trending app, so the list has exactly one row.
        AdsConfigLoader.setApiResponceData(new JSONObject("{\"Flags\":{},\"Popup_Ads\":[],\"Trending_Apps\":[{\"app_id\":\"example.promo.puzzle\",\"app_name\":\"Puzzle Time\",\"app_icon\":\"icons/red.png\",\"app_description\":\"d\"}]}"));
        Call_GetStartedActivity started = launch(Call_GetStartedActivity.class);
        RecyclerView list = started.findViewById(R.id.RV_TrendingApps);
        // The row appears only after layout, hence the wait.
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals("Puzzle Time", ((TextView) list.getChildAt(0).findViewById(R.id.TV_AppName)).getText().toString());
        ImageView icon = list.getChildAt(0).findViewById(R.id.IV_AppIcon);
        assertTrue(waitFor(() -> icon.getDrawable() != null));
        list.getChildAt(0).performClick();
        // Tapping the row opens a store page ending in the app's app_id.
        assertTrue(nextStarted().getData().toString().endsWith("id=example.promo.puzzle"));
        started.onBackPressed();
        assertEquals(Call_ExitActivity.class.getName(), screenOf(nextStarted()));
        // Next still opens NameActivity and finishes this screen.
        started.nextButton.performClick();
        assertEquals(NameActivity.class.getName(), screenOf(nextStarted()));
        assertTrue(started.isFinishing());
    }

    @Test
    public void noTrendingAppsBackShowsExitDialogAndSkipGoesToMain() {
        Call_GetStartedActivity started = launch(Call_GetStartedActivity.class);
        // With no trending apps set, back shows the exit dialog instead of the exit screen.
        started.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.TV_Rate).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        dialog.findViewById(R.id.TV_Cancel).performClick();
        assertFalse(dialog.isShowing());
        started.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.TV_Exit).performClick();
        assertTrue(started.isFinishing());

        // Both the config flag and the saved is_skip_screen_enable are set, and together they send
        // Next straight to MainActivity; AgeRangeSelectionActivity is the screen that saves that
        // flag.
        AdManager.config.skipScreen = 1;
        prefs(started).edit().putBoolean("is_skip_screen_enable", true).apply();
        Call_GetStartedActivity again = launch(Call_GetStartedActivity.class);
        again.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void privacyDialogAcceptsOrOpensPolicyAndMissingPermissionsAreRequested() {
        NameActivity name = launch(NameActivity.class);
        // The name screen shows the privacy dialog on launch.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacyMsg2).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), screenOf(nextStarted()));
        // Accepting closes the dialog and then requests the missing permissions with request code
        // 7001, CAMERA among them.
        privacy.findViewById(R.id.btn_privacy_accept).performClick();
        assertFalse(privacy.isShowing());

        ShadowActivity.PermissionsRequest asked = shadowOf(name).getLastRequestedPermission();
        assertEquals(7001, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        name.nameInput.setText("Asha");
        name.onClickContinue(null);
        // With permissions missing, Continue saves no name and asks again, with a new request
        // object.
        assertEquals("", prefs(name).getString("NAME_KEY", ""));
        assertNotSame(asked, shadowOf(name).getLastRequestedPermission());
        name.onRequestPermissionsResult(7001, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNameToastsAndNameIsSavedThenGender() {
        grantAll();
        NameActivity name = launch(NameActivity.class);
        // With permissions granted, an empty name gets the enter_your_name toast; a name is saved
        // under NAME_KEY and opens gender.
        name.onClickContinue(null);
        assertEquals(name.getString(R.string.enter_your_name), ShadowToast.getTextOfLatestToast());
        name.nameInput.setText("Asha");
        name.onClickContinue(null);
        assertEquals("Asha", prefs(name).getString("NAME_KEY", ""));
        assertEquals(GenderActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void pickedPictureIsSavedAndShownCancelKeepsIt() throws Exception {
        grantAll();
        NameActivity name = launch(NameActivity.class);
        name.onAddProfileClick(null);
        String path = pick(name);
        // The screen stores the file path from pick, not the content URI, under PROFILE_KEY.
        assertEquals(path, prefs(name).getString("PROFILE_KEY", ""));
        assertTrue(waitFor(() -> name.profileImage.getDrawable() != null));
        name.onAddProfileClick(null);
        ShadowActivity.IntentForResult asked = shadowOf(name).getNextStartedActivityForResult();
        // A cancelled pick leaves the saved path as it was; so does the pick of a row that has no
        // picture.
        shadowOf(name).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(path, prefs(name).getString("PROFILE_KEY", ""));
        name.onAddProfileClick(null);
        pickMissing(name);
        assertEquals(path, prefs(name).getString("PROFILE_KEY", ""));
    }

    @Test
    public void genderDefaultsToMaleAndFemaleIsHighlightedAndSaved() {
        GenderActivity gender = launch(GenderActivity.class);
        // Male is selected by default, and Continue saves "Male" without any tap.
        assertEquals(R.drawable.ic_malesel, shownRes(gender.maleButton));
        assertEquals(R.drawable.ic_famale_unsel, shownRes(gender.femaleButton));
        gender.onClickContinue(null);
        assertEquals("Male", prefs(gender).getString("GENDER_KEY", ""));
        assertEquals(AgeSelectionActivity.class.getName(), screenOf(nextStarted()));

        // The female tap saves at once without Continue, and a new launch shows it selected.
        gender.OnFeMaleClick(null);
        assertEquals(R.drawable.ic_famale_sel, shownRes(gender.femaleButton));
        assertEquals(R.drawable.ic_maleunsel, shownRes(gender.maleButton));
        assertEquals("Female", prefs(gender).getString("GENDER_KEY", ""));
        GenderActivity back = launch(GenderActivity.class);
        assertEquals(R.drawable.ic_famale_sel, shownRes(back.femaleButton));
    }

    @Test
    public void agesFrom18To100SavedAndRestored() {
        AgeSelectionActivity age = launchLaidOut(AgeSelectionActivity.class);
        // Ages 18 to 100 give 100 - 18 + 1 = 83 entries; position 5 is 18 + 5 = 23, saved both as
        // the index and as "23 Year".
        assertEquals(83, age.ageSpinner.getCount());
        assertEquals("18 Year", age.ageSpinner.getItemAtPosition(0));
        assertEquals("100 Year", age.ageSpinner.getItemAtPosition(82));
        age.ageSpinner.setSelection(5);
        age.onClickContinue(null);
        assertEquals(5, prefs(age).getInt("AGE_POSITION_KEY", 0));
        assertEquals("23 Year", prefs(age).getString("AGE_KEY", ""));
        assertEquals(CountryActivity.class.getName(), screenOf(nextStarted()));
        // A new launch restores the saved index.
        assertEquals(5, launchLaidOut(AgeSelectionActivity.class).ageSpinner.getSelectedItemPosition());
    }

    @Test
    public void countryStyledSavedThenAgeRangeOrClosesInEditMode() {
        CountryActivity country = launchLaidOut(CountryActivity.class);
        // The spinner's shown item appears only after layout, hence launchLaidOut and the wait.
        assertTrue(waitFor(() -> country.countrySpinner.getChildCount() > 0));
        TextView shown = (TextView) country.countrySpinner.getChildAt(0);
        // The shown item uses the colour #6D6D6D and a text size of 14 px.
        assertEquals(Color.parseColor("#6D6D6D"), shown.getCurrentTextColor());
        assertEquals(14f, shown.getTextSize(), 0.01f);
        country.countrySpinner.setSelection(1);
        country.onClickContinue(null);
        // Position 1 is United States.
        assertEquals("United States", prefs(country).getString("COUNTRY_KEY", ""));
        assertEquals(AgeRangeSelectionActivity.class.getName(), screenOf(nextStarted()));

        // With ProfileActivity launched first, the country screen restores the saved position 1,
        // and Continue only finishes it and starts nothing.
        launch(ProfileActivity.class);
        CountryActivity edit = launchLaidOut(CountryActivity.class);
        assertEquals(1, edit.countrySpinner.getSelectedItemPosition());
        edit.onClickContinue(null);
        assertTrue(edit.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void ageRangeSavesSkipAndOpensMainOnClearedTask() {
        AgeRangeSelectionActivity range = launch(AgeRangeSelectionActivity.class);
        // Sets is_skip_screen_enable, which the Get Started screen reads, and starts MainActivity
        // with NEW_TASK and CLEAR_TASK, so back cannot lead to the first-run screens.
        range.onServerClick(null);
        assertTrue(prefs(range).getBoolean("is_skip_screen_enable", false));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), screenOf(main));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(range.isFinishing());
    }
}
