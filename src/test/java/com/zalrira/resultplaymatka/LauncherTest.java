/*
 * Launches the app the way the launcher icon does and checks that ResultDetails comes up with an
 * action bar whose toolbar title is Demo App, with a drawer layout, and with a home list that
 * already has a layout manager.
 */
package com.zalrira.resultplaymatka;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ymrofficial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensResultDetailsWithToolbarDrawerAndList() {
        ResultDetails activity = AppHost.launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(activity.getSupportActionBar() != null && toolbar.getTitle().toString().equals("Demo App"));
        assertNotNull(activity.<DrawerLayout>findViewById(R.id.drawer_layout));
        assertNotNull(activity.<RecyclerView>findViewById(R.id.home_list).getLayoutManager());
    }
}
