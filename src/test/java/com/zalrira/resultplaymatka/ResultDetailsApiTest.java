/*
 * Runs ResultDetails against the local API process, started once for the class with
 * stubs/api-data.json, and checks the home list, the version check, the session kept in
 * teraSession, the app_action and login flags in MahadevOrgDetails, the offline path and refused
 * calls. Tests that need a signed-in user store its id through launchAs before launching, and the
 * refused-calls test stops the API process and starts it again when it ends.
 */
package com.zalrira.resultplaymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ymrofficial.R;

import com.sun.net.httpserver.HttpsServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The jobs that call the API, run against the API stand-in with stubs/api-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultDetailsApiTest {

    @BeforeClass
    public static void startApi() throws Exception {
        AppHost.startApi("stubs/api-data.json");
    }

    @AfterClass
    public static void stopApi() throws Exception {
        AppHost.stopApi();
    }

    /**
     * Opens a preferences file of the current test's application, the same file the app reads and
     * writes.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static ResultDetails launchAs(String userId) {
        // commit writes synchronously, so the id is stored before launch reads the session;
        // uFullName gets a placeholder that a user-details answer replaces and a refused call
        // leaves as it is.
        prefs("teraSession").edit().putString("uId", userId).putString("uFullName", "Signed In").commit();
        return AppHost.launch();
    }

    private static String rowResult(RecyclerView list, int position) {
        // Reads the list's attached child views, so the rows must already be laid out; the
        // position counts from the first visible row.
        return list.getChildAt(position).<TextView>findViewById(R.id.game_result).getText().toString();
    }

    @Test
    public void homeListShowsEachGamesResultText() throws Exception {
        ResultDetails activity = AppHost.launch();
        RecyclerView list = activity.findViewById(R.id.home_list);
        // Waits until the adapter holds three games, then idles 100 ms more so that the
        // RecyclerView lays out its rows before getChildCount is read.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(3, list.getChildCount());
        assertEquals("***-**-***", rowResult(list, 0));
        assertEquals("123-6*-***", rowResult(list, 1));
        assertEquals("123-67-458", rowResult(list, 2));
        assertEquals("MORNING", list.getChildAt(0).<TextView>findViewById(R.id.game_name).getText().toString());
        assertEquals("10:00 AM", list.getChildAt(0).<TextView>findViewById(R.id.game_open).getText().toString());
        assertEquals("", list.getChildAt(2).<TextView>findViewById(R.id.game_close).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvcontent).getVisibility());
    }

    @Test
    public void sameVersionFetchesAndKeepsTheUsersDetails() throws Exception {
        launchAs("1");
        // The user-details answer is recognised by the full name replacing the placeholder that
        // launchAs stored.
        AppHost.await(() -> "Asha Verma".equals(prefs("teraSession").getString("uFullName", "")));

        SharedPreferences session = prefs("teraSession");
        assertEquals("Asha Verma", session.getString("uFullName", ""));
        assertEquals("asha", session.getString("uUserName", ""));
        assertEquals("9876543210", session.getString("uMobile", ""));
        assertEquals("asha@upi", session.getString("uPaytm", ""));
        assertEquals("1", session.getString("uId", ""));
        // With an unchanged version the login flag becomes 1, while no app_action flag and no
        // update dialog appear.
        assertEquals("1", prefs("MahadevOrgDetails").getString("login", ""));
        assertFalse(prefs("MahadevOrgDetails").contains("app_action"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersTheUpdateAndMandatoryLaterClosesTheApp() throws Exception {
        // Setting the installed versionCode to 0 makes the API's version the newer one, so the
        // update dialog appears at launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.ymrofficial").versionCode = 0;
        ResultDetails activity = AppHost.launch();
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version of the app is out.", shadowOf(dialog).getMessage().toString());
        // The positive button must open the store page with ACTION_VIEW.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ymrofficial", update.getDataString());

        // showUpdateDialog is then called directly: with a second argument of "0" the negative
        // button only closes the dialog, and with "1" it ends the app through ExitActivity with
        // CLEAR_TASK.
        activity.showUpdateDialog("content", "0", "https://update.example/");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.showUpdateDialog("content", "1", "https://update.example/");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void suspendedTrashedAndUnknownAccountsLoseTheirSession() throws Exception {
        // Within one test the application persists, so each pass relaunches on top of the last
        // one; launchAs writes the id again, and the wait ends when the session has been cleared.
        for (String userId : new String[] {"2", "3", "99"}) {
            launchAs(userId);
            AppHost.await(() -> prefs("teraSession").getAll().isEmpty());
            assertTrue("session of " + userId, prefs("teraSession").getAll().isEmpty());
        }
    }

    @Test
    public void bettingOffOrATestAccountsNameStopsTheAppsActions() throws Exception {
        for (String userId : new String[] {"4", "5"}) {
            // Clears the flags first, so the wait below sees the app_action written for this
            // account and not the one left by the previous pass.
            prefs("MahadevOrgDetails").edit().clear().commit();
            launchAs(userId);
            AppHost.await(() -> prefs("MahadevOrgDetails").contains("app_action"));
            assertEquals("account " + userId, "0", prefs("MahadevOrgDetails").getString("app_action", ""));
        }
    }

    @Test
    public void withoutNetworkNothingLoadsAndPullingToRefreshReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline; the original network is kept so
        // that it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ResultDetails activity = AppHost.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = activity.findViewById(R.id.home_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvinternet).getVisibility());
        assertNull(list.getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        SwipeRefreshLayout refreshLayout = activity.findViewById(R.id.sllayout);
        // SwipeRefreshLayout has no public getter for its listener, so reflection reaches the
        // app's refresh handler and calls it directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        AppHost.await(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(View.GONE, activity.findViewById(R.id.tvinternet).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void refusedCallsEndOnceAndTheUserDetailsFallBackToOneStatusCheck() throws Exception {
        // Stops the API process so that the refusing server can bind port 443; the finally block
        // starts the process again for later tests in the class.
        AppHost.stopApi();
        Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
        HttpsServer refusing = AppHost.refusingApi(calls);
        try {
            ResultDetails activity = launchAs("1");
            // Waits for the second customer call, the status-check fallback, then sleeps and idles
            // so that any further retry would already have been counted.
            AppHost.await(() -> calls.containsKey("/api/customer.php") && calls.get("/api/customer.php").get() >= 2);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // Each refused call must be made only once: one game list request and exactly two
            // customer requests; the list stays hidden and the stored name unchanged.
            assertEquals(1, calls.get("/api/game_name.php").get());
            assertEquals(2, calls.get("/api/customer.php").get());
            assertEquals(View.GONE, activity.findViewById(R.id.home_list).getVisibility());
            assertEquals("Signed In", prefs("teraSession").getString("uFullName", ""));
        } finally {
            refusing.stop(0);
            startApi();
        }
    }
}
