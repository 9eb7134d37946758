/*
 * Checks that the category page fills its first-level menu and the cells of the page on show from
 * the StubServer's answers. The fragment is attached to a bare FragmentActivity, and the main
 * looper is run until the menu has rows. Then the resumed child page is found and its cells are
 * checked.
 */
package com.valmeren.zyqp.module.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.category.fragment.CategoryFragment3;
import com.valmeren.zyqp.module.category.fragment.CategoryItemFragment;
import com.valmeren.zyqp.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** CategoryFragment3: the first-level menu and the second-level classes of the page shown, from get_class_detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Test
    public void menuAndSecondLevelClassesComeFromTheServer() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CategoryFragment3 categories = new CategoryFragment3();
        // commitNow attaches the fragment at once, so getView() is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        ListView menu = categories.getView().findViewById(R.id.lv_left);
        // Up to 100 rounds of 100 ms looper time plus a 20 ms sleep, stopping as soon as the menu
        // has a row; worker threads answer during the sleeps.
        for (int i = 0; i < 100 && menu.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Three first-level classes, of which the first is shown first.
        assertEquals(3, menu.getCount());
        assertEquals("Kitchen", ((TextView) menu.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        CategoryItemFragment page = null;
        for (Fragment f : categories.getChildFragmentManager().getFragments()) {
            // The resumed CategoryItemFragment is the page on show; the page == null check keeps
            // the first match.
            if (f instanceof CategoryItemFragment && f.isResumed() && page == null) page = (CategoryItemFragment) f;
        }
        RecyclerView cells = page.getView().findViewById(R.id.rv_category);
        // the banner row, then one cell per second-level class of the first class
        assertEquals(3, cells.getAdapter().getItemCount());
        assertEquals("Pans", ((TextView) cells.getChildAt(1).findViewById(com.game2000.zyqp.R.id.tv_title)).getText().toString());
    }
}
