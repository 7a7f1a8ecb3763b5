/*
 * Runs the app against the local API serving src/test/resources/maintenance.json and checks the
 * maintenance popup: its start, end and content texts, and that dismissing it starts ExitActivity.
 * The API process is started once for the class and stopped after it.
 */
package com.zalrira.resultplaymatka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ymrofficial.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The version check when the API says the app is under maintenance (type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    @BeforeClass
    public static void startApi() throws Exception {
        AppHost.startApi("src/test/resources/maintenance.json");
    }

    @AfterClass
    public static void stopApi() throws Exception {
        AppHost.stopApi();
    }

    @Test
    public void maintenancePopupShowsTheDatesAndContentAndClosingItClosesTheApp() throws Exception {
        ResultDetails activity = AppHost.launch();
        // Waits until a popup exists, then runs 200 ms more of main-looper tasks, so that work
        // posted after the popup appears has run before its views are read.
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView();
        assertEquals("December 20, 2026, 10:00 AM", view.<TextView>findViewById(R.id.m_s_date).getText().toString());
        assertEquals("December 20, 2026, 12:30 PM", view.<TextView>findViewById(R.id.m_e_date).getText().toString());
        assertEquals("The results are being updated.", view.<TextView>findViewById(R.id.m_content).getText().toString());

        // Dismissing the popup is the trigger under test, so the next started activity must be
        // ExitActivity.
        popup.dismiss();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
    }
}
