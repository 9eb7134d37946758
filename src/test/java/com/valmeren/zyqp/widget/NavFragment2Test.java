/*
 * Runs NavFragment2 under Robolectric inside a real activity, with the fragment in a bar next to a
 * content container. Every navigation button is pointed at a blank fragment class before setup
 * hands the picker the fragment manager and container. The test then checks which tab's fragment
 * is shown after setup, after selectFragment and after button clicks, and that the other shown
 * tab's fragment is hidden rather than removed. It also checks which click and reselect events
 * reach the listener, running pending transactions before each check.
 */
package com.valmeren.zyqp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valmeren.zyqp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavFragment2Test {

    /**
     * Public and static with the implicit no-argument constructor, so the fragment can be built
     * from the class name given to each button; its one plain View adds exactly one child to the
     * container.
     */
    public static class TabFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void showsOneTabFragmentAtATimeAndReportsReselect() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // Fragment transactions find their container by view id, so both frames need distinct ids
        // before anything is added to them.
        container.setId(View.generateViewId());
        FrameLayout bar = new FrameLayout(activity);
        bar.setId(View.generateViewId());
        root.addView(container);
        root.addView(bar);
        activity.setContentView(root);
        FragmentManager fm = activity.getSupportFragmentManager();
        NavFragment2 nav = new NavFragment2();
        // commitNow makes NavFragment2's view exist at once, which the button lookup just below
        // relies on.
        fm.beginTransaction().add(bar.getId(), nav).commitNow();
        // the tabs' real fragments are screens outside this test: give every tab a plain one
        ViewGroup buttons = nav.getView().findViewById(R.id.ll_nav_bar);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            ((NavigationButton) buttons.getChildAt(i)).init(TabFragment.class.getName());
        }
        final List<String> events = new ArrayList<>();
        // Setup comes after every button has its fragment class; setup itself selects tab 0, which
        // the listener records as the first click.
        nav.setup(activity, fm, container.getId(), new NavFragment2.OnNavigationListener() {
            @Override
            public void onClick(NavigationButton navigationButton) {
                events.add("click " + navigationButton.getText());
            }

            @Override
            public void onReselect(NavigationButton navigationButton) {
                events.add("reselect " + navigationButton.getText());
            }
        });
        // Runs the transactions setup queued, so the fragments are attached before their state is
        // asserted.
        fm.executePendingTransactions();
        NavigationButton tab0 = (NavigationButton) buttons.getChildAt(0);
        NavigationButton tab2 = (NavigationButton) buttons.getChildAt(2);
        assertEquals(tab0.getFragment(), nav.getCurrentShowFragment());

        nav.selectFragment(2);
        fm.executePendingTransactions();
        assertEquals(tab2.getFragment(), nav.getCurrentShowFragment());
        assertTrue(tab0.getFragment().isHidden());
        assertFalse(tab2.getFragment().isHidden());
        assertTrue(tab2.isSelected());
        assertFalse(tab0.isSelected());

        // Clicking the tab that is already selected is expected to report a reselect; clicking tab
        // 0 afterwards reports a plain click.
        tab2.performClick();
        tab0.performClick();
        fm.executePendingTransactions();
        assertFalse(tab0.getFragment().isHidden());
        assertTrue(tab2.getFragment().isHidden());
        // Only tabs 0 and 2 were ever shown, so only their two fragment views are in the
        // container; tab 1's fragment was never added, and tab 0's stayed when it was hidden.
        assertEquals(2, container.getChildCount());
        // Four events in order: setup's selection of tab 0, selectFragment(2), the reselect of tab
        // 2, then the click back to tab 0.
        assertEquals("[click " + tab0.getText() + ", click " + tab2.getText() + ", reselect " + tab2.getText()
                + ", click " + tab0.getText() + "]", events.toString());
    }
}
