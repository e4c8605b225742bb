/*
 * Walks the first-launch path. SplashActivity shows an agreement dialog; agreeing stores is_first
 * as false and requests READ_PHONE_STATE. Once the permission is granted, the splash waits on the
 * main looper and then starts MainActivity, whose first fragment is FindFragment. In the second
 * test the user declines instead: the splash finishes and is_first still reads true, so the dialog
 * returns on the next launch. screen() prints a line for each step.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.SplashActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.fragment.FindFragment;
import shenzhen.subwan.find.ditie.com.shenzhenditie.utile.Preferences;

/**
 * The start as Android does it: MyApp, then the launcher SplashActivity. The README's start command
 * runs firstLaunchAgreeReachesMain, which prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void screen(Activity activity, String what) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + " - " + what);
    }

    @Test
    public void firstLaunchAgreeReachesMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // setup() runs the splash up to resumed, by which point the agreement dialog should be the
        // latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screen(splash.get(), "agreement: " + ((TextView) dialog.findViewById(R.id.desIv)).getText());

        dialog.findViewById(R.id.okView).performClick();
        // is_first is read with a default of true, so false here proves that agreeing wrote it.
        assertFalse(Preferences.getBoolean("is_first", true));
        // Robolectric records the permission request instead of showing a system prompt. The test
        // answers it itself, passing the recorded request code back to onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        screen(splash.get(), "permission request: " + request.requestedPermissions[0] + ", granted");
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The ad stand-in has no ad: MainActivity follows after the 2 s minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Idling lets the fragment transaction commit, so getFragments() holds FindFragment at
        // index 0 with its view created.
        shadowOf(Looper.getMainLooper()).idle();
        FindFragment find = (FindFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(find.getView());
        screen(main, ((TextView) main.findViewById(R.id.sp_choosecity_findfragment)).getText() + ", route search");
        // After destroy, MainActivity must no longer be in MyApp.activities.
        controller.pause().stop().destroy();
        assertFalse(MyApp.activities.contains(main));
    }

    @Test
    public void declineFinishesAndAsksAgain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Tapping notView declines the agreement. The splash finishes and is_first keeps reading
        // its default of true.
        ShadowDialog.getLatestDialog().findViewById(R.id.notView).performClick();
        assertTrue(splash.get().isFinishing());
        assertTrue(Preferences.getBoolean("is_first", true));
    }
}
