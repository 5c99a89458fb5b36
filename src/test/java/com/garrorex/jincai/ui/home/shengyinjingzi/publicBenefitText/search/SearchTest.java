/*
 * Robolectric test of the search flow from the texts screen to a reader's works. A search without
 * a keyword only shows a hint toast. The same keyword field feeds two result tabs: texts on tab 0
 * and readers (AuthorFragment) on tab 1. Both fragments are found once after the first search and
 * reused after the second. Choosing a reader opens GykwUsersActivity, whose works list has a
 * header at adapter position 0. This means row positions are one ahead of the work's index in
 * data.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.GykwNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.PublicTextTest.clickRow;
import static com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.PublicTextTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching texts and readers, and a reader's works. */
public class SearchTest extends AppTest {

    /** The texts screen's search control opens the search; a keyword finds texts and readers; a reader's page shows the works count and a work is liked once. */
    @Test
    public void searchTextsAndReadersThenLikeAWork() throws Exception {
        // One uploaded reading by user 1 gives the reader search a result and the reader page a
        // single work.
        assertEquals(1, ServerCalls.upload("kaiyan_courseware.php?action=uploading_works",
                "user_id", "1", "courseware_id", "1", "sound_duration", "3").getInt("status"));
        login();
        GykwNewActivity gykw = Robolectric.buildActivity(GykwNewActivity.class).setup().get();
        // The 搜索 control starts TextSearchActivity, which is then built from the started intent.
        tap(gykw, "搜索");
        TextSearchActivity search = Robolectric.buildActivity(TextSearchActivity.class, started()).setup().get();
        // An empty keyword is refused with a hint toast and starts no search.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("输入要查找的课文名称、用户昵称作品", ShadowToast.getTextOfLatestToast());
        idle(100);
        ((EditText) search.findViewById(R.id.et_search)).setText("小小");
        search.findViewById(R.id.btn_search).performClick();
        idle(1500);
        TextFragment texts = null;
        AuthorFragment authors = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextFragment) texts = (TextFragment) f;
            if (f instanceof AuthorFragment) authors = (AuthorFragment) f;
        }
        RecyclerView textRows = texts.getView().findViewById(R.id.recyclerView);
        assertEquals(1, data(textRows).size());

        // A second keyword goes to the readers tab.
        ((EditText) search.findViewById(R.id.et_search)).setText("王老师");
        // The second keyword is sent before switching to tab 1, and the wait comes after both
        // steps so the readers list has loaded.
        search.findViewById(R.id.btn_search).performClick();
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(1500);
        RecyclerView readers = authors.getView().findViewById(R.id.recyclerView);
        assertEquals(1, data(readers).size());
        // A reader row opens that reader's page.
        clickRow(readers, 0);
        Intent open = started();
        assertEquals(GykwUsersActivity.class.getName(), open.getComponent().getClassName());

        GykwUsersActivity reader = Robolectric.buildActivity(GykwUsersActivity.class, open).setup().get();
        idle(1500);
        RecyclerView works = reader.findViewById(R.id.recyclerView);
        // data holds one work while the adapter has two positions, because of the header row.
        assertEquals(1, data(works).size());
        clickRow(works, 1); // lays the rows out; row 0 is the header
        View row = works.findViewHolderForAdapterPosition(1).itemView;
        // The header's count contains "1", the reader's single work.
        assertTrue(((TextView) works.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num))
                .getText().toString().contains("1"));
        // One like turns the label into 已点赞 and sets the server's praise_num to 1.
        row.findViewById(R.id.layout_praise).performClick();
        idle(800);
        assertEquals("已点赞", ((TextView) row.findViewById(R.id.tv_paise)).getText().toString());
        assertEquals(1, ServerCalls.get("kaiyan_courseware.php?action=list_member_works&id=1&member_id=1&page_num=1")
                .getJSONArray("dataList").getJSONObject(0).getInt("praise_num"));
    }
}
