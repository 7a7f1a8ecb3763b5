/*
 * Runs the app once under Robolectric as a program would and prints its home screen instead of
 * asserting on it. It starts the local API with the file named by api.data, stores app.user as the
 * session's uId when given, launches, waits for the first rows, then prints the title, the
 * no-internet text, each row, any dialog or popup still showing, and the session. The API process
 * is stopped in finally even when a step throws.
 */
package com.zalrira.resultplaymatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ymrofficial.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: opens the app in its host, Robolectric, against the API stand-in, and prints what its home
 * screen shows. Run it with: mvn -q test -Dtest=StartApp [-Dapi.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        // Without api.data the same data file as ResultDetailsApiTest is used.
        AppHost.startApi(System.getProperty("api.data", "stubs/api-data.json"));
        try {
            String user = System.getProperty("app.user");
            if (user != null) {
                // Mode 0 is MODE_PRIVATE; the id is committed before launch, so the app finds it
                // at start.
                RuntimeEnvironment.getApplication().getSharedPreferences("teraSession", 0).edit().putString("uId", user).commit();
            }
            ResultDetails activity = AppHost.launch();
            RecyclerView list = activity.findViewById(R.id.home_list);
            // If no row ever arrives, as when offline, the wait gives up after about ten seconds
            // and printing goes on with whatever is shown.
            AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== " + activity.getSupportActionBar().getTitle());
            if (activity.findViewById(R.id.tvinternet).getVisibility() == View.VISIBLE) {
                System.out.println(activity.<TextView>findViewById(R.id.tvinternet).getText());
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println(row.<TextView>findViewById(R.id.game_name).getText() + "  "
                        + row.<TextView>findViewById(R.id.game_result).getText() + "  "
                        + row.<TextView>findViewById(R.id.game_open).getText() + " - "
                        + row.<TextView>findViewById(R.id.game_close).getText());
            }
            // Only a dialog or popup still showing is printed; one already dismissed is ignored.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("[dialog] " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            }
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                View view = popup.getContentView();
                System.out.println("[popup] " + view.<TextView>findViewById(R.id.m_s_date).getText() + " to "
                        + view.<TextView>findViewById(R.id.m_e_date).getText() + ": "
                        + view.<TextView>findViewById(R.id.m_content).getText());
            }
            System.out.println("[session] " + activity.getSharedPreferences("teraSession", 0).getAll());
        } finally {
            AppHost.stopApi();
        }
    }
}
