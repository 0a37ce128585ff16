/*
 * Exercises the profile screen and the exit screen under Robolectric. The profile test seeds
 * default shared preferences, builds ProfileActivity through a controller it keeps, and then opens
 * each edit path from the profile: the image picker, name, gender and age. It then pauses and
 * resumes that same controller to check that the new values reach the profile's text views. The
 * exit test starts from a running home screen and lays out the trending grid at a fixed size so
 * its items exist. It then checks the rate intent, that exit also finishes the main activity, and
 * that cancel closes the screen. The shared helpers pick, pickMissing and launchLaidOut come from
 * OnboardingTest.
 */
package jobs;

import static jobs.OnboardingTest.grantAll;
import static jobs.OnboardingTest.launchLaidOut;
import static jobs.OnboardingTest.pick;
import static jobs.OnboardingTest.pickMissing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.infocusdatatech.livechatcall.freevideocall.randomvideocall.R;
import com.live.video.call.Activity.AgeSelectionActivity;
import com.live.video.call.Activity.GenderActivity;
import com.live.video.call.Activity.MainActivity;
import com.live.video.call.Activity.NameActivity;
import com.live.video.call.Activity.ProfileActivity;
import com.live.video.call.Ads.Activity.Call_ExitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import support.AppTest;

/** The profile and its edit round trips; the exit screen. */
public class ProfileExitTest extends AppTest {

    @Test
    public void profileShowsStoredValuesAndEachEditShowsOnReturn() throws Exception {
        grantAll();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The values are written before the activity is built so its setup reads them. The profile
        // image points at a real file on disk so a drawable can load from it.
        prefs.edit().putString("NAME_KEY", "Asha").putString("AGE_KEY", "23 Year").putString("GENDER_KEY", "Female")
                .putString("PROFILE_KEY", new File("stubs/backend/data/icons/red.png").getAbsolutePath()).apply();
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        assertEquals("Asha", profile.nameText.getText().toString());
        assertEquals("23 Year", profile.ageText.getText().toString());
        assertEquals("Female", profile.genderText.getText().toString());
        // The image loads asynchronously, so the test polls with waitFor instead of asserting at
        // once.
        assertTrue(waitFor(() -> profile.profileImage.getDrawable() != null));

        profile.onEditProfileClick(null);
        String path = pick(profile);
        // A successful pick stores the returned path under PROFILE_KEY.
        assertEquals(path, prefs.getString("PROFILE_KEY", ""));
        profile.onEditProfileClick(null);
        // A second pick that yields no file must leave the earlier path in place, which is why the
        // same path is asserted again.
        pickMissing(profile);
        assertEquals(path, prefs.getString("PROFILE_KEY", ""));

        profile.onNameClick(null);
        NameActivity name = launch(NameActivity.class, nextStarted());
        // Opening the name screen from a profile that already has a name shows no dialog, and the
        // field is prefilled from NAME_KEY.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Asha", name.nameInput.getText().toString());
        name.nameInput.setText("Ravi");
        name.onClickContinue(null);
        assertTrue(name.isFinishing());

        profile.onGenderClick(null);
        GenderActivity gender = launch(GenderActivity.class, nextStarted());
        gender.OnMaleClick(null);
        gender.onClickContinue(null);
        assertTrue(gender.isFinishing());

        profile.onAgerClick(null);
        // launchLaidOut is used here so the spinner is laid out before its selection is set.
        AgeSelectionActivity age = launchLaidOut(AgeSelectionActivity.class, nextStarted());
        // Position 7 is the entry that the profile is later expected to show as "25 Year".
        age.ageSpinner.setSelection(7);
        age.onClickContinue(null);
        assertTrue(age.isFinishing());

        // The edit screens only write preferences and finish, so the profile shows their values
        // only after this pause and resume. Every assertion below depends on that refresh.
        controller.pause().resume();
        assertEquals("Ravi", profile.nameText.getText().toString());
        assertEquals("Male", profile.genderText.getText().toString());
        assertEquals("25 Year", profile.ageText.getText().toString());
    }

    @Test
    public void exitShowsTrendingGridRatesAndExitAlsoFinishesMain() {
        // The home screen is kept so that the test can check that the exit button finishes it too.
        MainActivity main = HomeTest.home();
        Call_ExitActivity exit = launch(Call_ExitActivity.class);
        assertEquals(3, ((GridLayoutManager) exit.trendingRecycler.getLayoutManager()).getSpanCount());
        RecyclerView grid = exit.trendingRecycler;
        // The grid is measured and laid out by hand at 320 by 300 pixels so the RecyclerView binds
        // its children. Without this layout pass, getChildCount would be zero.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 300);
        // Three children at three spans form one full row, and the third item is checked by its
        // name and its icon.
        assertEquals(3, grid.getChildCount());
        assertEquals("Sky Today", ((TextView) grid.getChildAt(2).findViewById(R.id.TV_AppName)).getText().toString());
        ImageView icon = grid.getChildAt(2).findViewById(R.id.IV_AppIcon);
        assertTrue(waitFor(() -> icon.getDrawable() != null));
        exit.rateButton.performClick();
        // Rate starts an intent with a market: URI for APP_ID, consumed here so the exit click
        // below is checked on its own.
        assertEquals("market://details?id=" + APP_ID, nextStarted().getDataString());
        exit.exitButton.performClick();
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());

        Call_ExitActivity again = launch(Call_ExitActivity.class);
        again.cancelButton.performClick();
        // Cancel does not finish synchronously, so the test waits rather than asserting at once.
        assertTrue(waitFor(again::isFinishing));
    }
}
