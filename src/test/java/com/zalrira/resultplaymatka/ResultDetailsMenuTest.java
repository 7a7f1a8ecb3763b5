/*
 * Checks the drawer's About entry, the share, rate and logout menu items, and the double back
 * press on ResultDetails. Each test first sets the active network to null and then launches, so
 * the app stays offline and no API answer can arrive while it runs. Menu items are clicked through
 * Robolectric's shadow, and the activities they start are read from its queue of started intents.
 */
package com.zalrira.resultplaymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ymrofficial.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer, the options menu, logout and back. The device is offline, so that no API call runs beside them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultDetailsMenuTest {
    /**
     * The store page that share and rate are expected to point at.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ymrofficial";

    private final Application app = RuntimeEnvironment.getApplication();
    private ResultDetails activity;

    @Before
    public void launchOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = AppHost.launch();
    }

    /**
     * Builds a minimal ResolveInfo, so the package manager reports an activity able to handle an
     * intent; the name serves as both package and class.
     */
    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void aboutFromTheDrawerOpensAboutAndClosesTheDrawer() {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawerLayout.openDrawer(GravityCompat.START, false);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(R.id.abount, 0);
        // Runs the item's handler and the drawer close it begins; the close only settles once
        // computeScroll runs below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll(); // what the next frame's draw does once the drawer's slide has run
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void shareStartsAChooserForTheStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_PAGE));
        assertEquals("Demo App", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        // With checkActivities on, startActivity throws for an intent that nothing resolves, so
        // only the handlers registered here can receive the rate intent.
        shadowOf(app).checkActivities(true);
        // At first only a browser handles the store page, so rate falls back to it; once a handler
        // for the market link is added as well, rate must use the market link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), handler("browser"));
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        String market = "market://details?id=com.ymrofficial";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), handler("store"));
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutAsksAndYesClearsTheSessionWhileNoKeepsIt() {
        // Puts a value into each of the three preference files so that clearing them can be seen.
        for (String name : new String[] {"teraSession", "orgDetails", "MahadevOrgDetails"}) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("key", "value").commit();
        }

        shadowOf(activity).clickMenuItem(R.id.logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", dialog.<TextView>findViewById(android.R.id.message).getText().toString());
        // No dismisses the dialog and keeps both the activity and the stored values.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("value", app.getSharedPreferences("MahadevOrgDetails", Context.MODE_PRIVATE).getString("key", ""));

        shadowOf(activity).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes empties all three files, finishes the activity and starts Launcher again.
        for (String name : new String[] {"teraSession", "orgDetails", "MahadevOrgDetails"}) {
            SharedPreferences prefs = app.getSharedPreferences(name, Context.MODE_PRIVATE);
            assertTrue(name, prefs.getAll().isEmpty());
        }
        assertTrue(activity.isFinishing());
        assertEquals(Launcher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first press only shows the exit toast.
        activity.onBackPressed();
        assertEquals("Press Back Again to Exit from Demo App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Idling 2.1 s lets the two-second window lapse, so the next press counts as a first press
        // again, and the one right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
