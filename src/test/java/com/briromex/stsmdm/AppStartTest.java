/*
 * Starts the app as a launcher would, with no signed-in session, and checks that the splash screen
 * hands over to the login screen. The launch intent is taken from the package manager, so the test
 * also proves that the splash activity is the declared launcher.
 */
package com.briromex.stsmdm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.briromex.stsmdm.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.stsmdm.ActivitiesPkg.SplashPkg.activity_splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher, started by the host with no session, opens the login screen. Also the README's "run the app". */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherWithoutSessionOpensLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_MEDIA_IMAGES);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(activity_splash.class.getName(), launch.getComponent().getClassName());
        activity_splash splash = Robolectric.buildActivity(activity_splash.class, launch).setup().get();
        // Moves the main looper's clock three seconds on so that delayed work posted by the splash
        // screen runs. If nothing has started yet, getNextStartedActivity returns null and the
        // next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen opened: " + next.getComponent().getClassName());
        assertEquals(activity_login.class.getName(), next.getComponent().getClassName());
        // Building the login activity from the intent the splash started shows that it creates and
        // lays out without throwing.
        Robolectric.buildActivity(activity_login.class, next).setup();
    }
}
