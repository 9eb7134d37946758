/*
 * Opens SearchActivity with a one-word history in its intent and waits for the hot words to arrive
 * from StubServer and lay out. It then checks what a search does: it starts CommonWebViewActivity2
 * on the form-encoded keyword and posts the new history on EventBus, which the test catches into
 * posted through its own subscriber.
 */
package com.valmeren.zyqp.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.event.HistoryRecordEvent;
import com.valmeren.zyqp.module.search.activity.SearchActivity;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.web.CommonWebViewActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SearchActivity: the history it was given, hot words from the stand-in server, a search opening the results page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The history from the last HistoryRecordEvent this test received. It stays null until one
     * arrives.
     */
    private List<String> posted;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Subscribe
    public void onHistory(HistoryRecordEvent event) {
        posted = event.history;
    }

    private static String label(RecyclerView list, int i) {
        // getChildAt counts laid-out child views, so i is the visible row index, not an adapter
        // position.
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_label)).getText().toString();
    }

    private SearchActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putStringArrayListExtra("history_record", new ArrayList<>(Arrays.asList("pan")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        // Waits up to 100 rounds of 100 ms of looper time plus 20 ms of real sleep for the hot
        // words. If none arrive, it returns anyway and the assertions fail.
        for (int i = 0; i < 100 && hot.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return search;
    }

    @Test
    public void showsHistoryAndHotWordsAndASearchOpensTheResultsPage() throws Exception {
        SearchActivity search = open();
        assertEquals("pan", label(search.findViewById(R.id.rv_history), 0));
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        // The server gives three hot words, and "tea" is the second one.
        assertEquals(3, hot.getChildCount());
        assertEquals("tea", label(hot, 1));

        EventBus.getDefault().register(this);
        try {
            ((EditText) search.findViewById(R.id.etv_search)).setText("towel & soap");
            search.findViewById(R.id.tv_search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps the shared default EventBus from holding this test
            // object after a failed click.
            EventBus.getDefault().unregister(this);
        }
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CommonWebViewActivity2.class.getName(), next.getComponent().getClassName());
        // The space becomes "+" and "&" becomes "%26", as in form encoding, so the keyword
        // survives as one query value.
        assertEquals(true, next.getStringExtra(CommonWebViewActivity2.EXTRA_URL).endsWith("search.html?keyword=towel+%26+soap"));
        // The new keyword is put in front of the history the screen was given.
        assertEquals(Arrays.asList("towel & soap", "pan"), posted);
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        SearchActivity search = open();
        // ButterKnife lets the next click through only once the main looper has run
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // No activity is started for an empty search.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
