/*
 * Opens the bean spending record for the logged-in user with HTTP logging on. It checks that the
 * first page is requested for member 1, that the total reads zero, and that the list shows its
 * empty view.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.user.HttpLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ConsumeRecordActivityTest extends AppTest {

    /**
     * The rule wraps each test in HttpLog start and stop, so the requests this screen sends can be
     * searched.
     */
    @Rule
    public final ExternalResource http = HttpLog.watch();

    /** The spending records of the logged-in user; nobody has spent beans, so the total is 0 and the list is empty. */
    @Test
    public void showsTotalAndEmptyList() throws Exception {
        login();
        ConsumeRecordActivity activity = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        idle(1000);
        // The screen asks for page 1 of member 1's costs; last() searches the logged URL and body
        // text.
        assertNotNull(HttpLog.last("action=list_cost&member_id=1&page_num=1"));
        assertEquals("0（个）", ((TextView) activity.findViewById(R.id.tv_earnings)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // No records come back, so the adapter shows one empty view instead of rows.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getEmptyViewCount());
    }
}
