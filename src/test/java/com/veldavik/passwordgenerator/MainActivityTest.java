/*
 * Drives the app under Robolectric as a user would: start() builds MainActivity, and the main
 * looper is advanced by hand so that delayed and posted work runs, such as the splash moving on
 * and navigation after clicks. screen() reads the NavController's current destination, and the
 * assertions compare it with ids from the navigation graph. The shared controller and activity
 * fields are set only by start(), so every other helper must run after it. Connectivity is
 * switched by replacing the shadow ConnectivityManager's active network. setOnline must come
 * before start() or restart(), because the screens ask for the connection only when they start.
 */
package com.veldavik.passwordgenerator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's screens as the user reaches them, with MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
            .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captures the default active network when each test instance is built, so that
     * setOnline(true) can put it back after setOnline(false) has replaced it with null.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // setup() takes the activity through create, start and resume, so the NavHostFragment has
        // already shown its start destination when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Starts the app online and waits out the splash. */
    private void startOnGenerator() {
        start();
        // idleFor runs every task posted within 500 ms of simulated time; the tests rely on this
        // being long enough for the splash to move on.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void setOnline(boolean online) {
        // With no active network, MainActivity.checkActiveInternetConnection returns false.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private int screen() {
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return navController.getCurrentDestination().getId();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs the navigation and view updates that the click posted, so the assertions that
        // follow see their outcome.
        shadowOf(getMainLooper()).idle();
    }

    /** Leaves the app and comes back, so the screen on top starts again. */
    private void restart() {
        // Stopping and then starting again makes the fragment on top go through its start
        // callbacks, where it checks the connection.
        controller.pause().stop().start().resume();
        shadowOf(getMainLooper()).idle();
    }

    private String generate() {
        click(R.id.fragment_generator_button_generate);
        // Valid only once the click has navigated to the result screen, since this view lives
        // there.
        return ((TextView) view(R.id.fragment_result_textView_password)).getText().toString();
    }

    @Test
    public void startShowsSplashThenGenerator() {
        start();
        assertEquals(R.id.splashscreenFragment, screen());
        assertFalse(activity.getSupportActionBar().isShowing());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.id.generatorFragment, screen());
        assertTrue(activity.getSupportActionBar().isShowing());
        // The splash has left the back stack: back on the generator leaves the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Leaving during the splash and coming back moves on to the generator once.
        start();
        restart();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.id.generatorFragment, screen());
    }

    @Test
    public void everyScreenMovesToNoConnectionScreenWhenOffline() {
        // Offline before the first start, so the app goes straight to the error screen.
        setOnline(false);
        start();
        assertEquals(R.id.noInternetConnectionErrorFragment, screen());
        // The primary navigation fragment of the NavHostFragment's child manager is the screen on
        // show, and its root view is a TextView.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(activity.getString(R.string.no_internet_connection),
                ((TextView) shown.getView()).getText().toString());

        // The same check is then repeated from the generator screen and from the result screen.
        setOnline(true);
        startOnGenerator();
        setOnline(false);
        restart();
        assertEquals(R.id.noInternetConnectionErrorFragment, screen());

        setOnline(true);
        startOnGenerator();
        generate();
        setOnline(false);
        restart();
        assertEquals(R.id.noInternetConnectionErrorFragment, screen());
    }

    @Test
    public void seekBarSetsLengthFrom5To30() {
        startOnGenerator();
        SeekBar bar = view(R.id.fragment_generator_seekBar_lenght);
        TextView length = view(R.id.fragment_generator_textView_lenght);
        // A maximum of 25, with 5 shown at progress 0, makes the length equal to progress plus 5:
        // progress 10 gives 15 and progress 25 gives 30.
        assertEquals(25, bar.getMax());
        assertEquals("5", length.getText().toString());

        bar.setProgress(10);
        assertEquals("15", length.getText().toString());
        bar.setProgress(25);
        assertEquals("30", length.getText().toString());
        assertEquals(30, generate().length());
    }

    @Test
    public void lettersBoxEnablesCaseControls() {
        startOnGenerator();
        int[] caseControls = {R.id.textView_label_header_font_type, R.id.fragment_generator_textView_label_case,
                R.id.radioButton_uppercase, R.id.radioButton_lowercase, R.id.radioButton_both};
        // Letters starts ticked, so the first click unticks it and disables the case controls, and
        // the second click ticks it again.
        click(R.id.checkBox_letters);
        for (int id : caseControls) {
            assertFalse(view(id).isEnabled());
        }
        click(R.id.checkBox_letters);
        for (int id : caseControls) {
            assertTrue(view(id).isEnabled());
        }
    }

    @Test
    public void generateShowsPasswordOfChosenGroupsCaseAndLength() {
        startOnGenerator();
        ((SeekBar) view(R.id.fragment_generator_seekBar_lenght)).setProgress(10);
        click(R.id.checkBox_symbols);
        click(R.id.radioButton_lowercase);

        String password = generate();
        assertEquals(R.id.resultFragment, screen());
        assertEquals(15, password.length());
        assertTrue(password, password.matches("[a-z\\p{Punct}]+"));
    }

    /** Each of the seven ticked combinations reaches PasswordBuilder as its own group code. */
    @Test
    public void everyCombinationOfGroupsBuildsFromThoseGroupsAlone() {
        startOnGenerator();
        // Bit 1 ticks letters, bit 2 numbers and bit 4 symbols. Combination 0, with no group, is
        // left to the dialog test. For example, combination 5 ticks letters and symbols and allows
        // only "[A-Z\p{Punct}]{30}".
        for (int combination = 1; combination < 8; combination++) {
            ((SeekBar) view(R.id.fragment_generator_seekBar_lenght)).setProgress(25);
            ((CheckBox) view(R.id.checkBox_letters)).setChecked((combination & 1) != 0);
            ((CheckBox) view(R.id.checkBox_numbers)).setChecked((combination & 2) != 0);
            ((CheckBox) view(R.id.checkBox_symbols)).setChecked((combination & 4) != 0);
            // Upper case keeps letters to A to Z, so that the pattern can tell which groups were
            // used.
            click(R.id.radioButton_uppercase);

            String allowed = "[" + ((combination & 1) != 0 ? "A-Z" : "") + ((combination & 2) != 0 ? "0-9" : "")
                    + ((combination & 4) != 0 ? "\\p{Punct}" : "") + "]{30}";
            String password = generate();
            assertTrue(combination + ": " + password, password.matches(allowed));
            // Back returns to the generator for the next combination, and idle lets that
            // navigation finish.
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void generateWithNoGroupShowsDialogAndStays() {
        startOnGenerator();
        // Unticking letters leaves no group ticked, since numbers and symbols start unticked.
        click(R.id.checkBox_letters);
        // Clicked directly rather than through generate(), because no result screen follows.
        click(R.id.fragment_generator_button_generate);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.id.generatorFragment, screen());
        assertEquals(activity.getString(R.string.alert_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's close action is its negative button.
        Button close = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.alert_dialog_button_close), close.getText().toString());
        close.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyPutsPasswordOnClipboard() {
        startOnGenerator();
        String password = generate();
        click(R.id.button_copy_password);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.toast_successfull_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goBackReturnsToGenerator() {
        startOnGenerator();
        generate();
        click(R.id.button_go_back);
        assertEquals(R.id.generatorFragment, screen());
    }

    @Test
    public void privacyLinksAreClickableInPrimaryColour() {
        startOnGenerator();
        // textView8 is on the generator screen and textView7 on the result screen, so each screen
        // is checked.
        assertPrivacyLink(view(R.id.textView8));
        generate();
        assertPrivacyLink(view(R.id.textView7));
    }

    private void assertPrivacyLink(TextView privacy) {
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) privacy.getText();
        // Exactly one URLSpan must cover the text.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertEquals(activity.getColor(R.color.colorPrimary), privacy.getLinkTextColors().getDefaultColor());
    }
}
