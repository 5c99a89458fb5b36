/*
 * Drives the class sign-in log for class 1 as a logged-in teacher. It checks that the date label
 * shows today and that the counts read 0 signed and 1 not signed. It checks that the list fills
 * only once the not-signed tab is tapped. Then it opens the date wheels and confirms them, and
 * checks that the label and the count are unchanged.
 */
package com.garrorex.jincai.ui.studyGarden.sign;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.studyGarden.Garden;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class SignKeepActivityTest extends AppTest {

    /** Today's log of class 1: no one signed, the teacher is among those who did not; the wheels pick another day. */
    @Test
    public void teacherSeesWhoSignedAndWhoDidNot() throws Exception {
        login();
        SignKeepActivity log = Garden.open(SignKeepActivity.class, "id", "1");
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so one is added, and no field is zero-padded; this
        // string must match exactly how the screen formats its label.
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                ((TextView) log.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("已签到(0)", ((TextView) log.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("未签到(1)", ((TextView) log.findViewById(R.id.tv_no_sign)).getText().toString());
        RecyclerView list = log.findViewById(R.id.recyclerView);
        // The signed tab is shown first and holds nobody, so the adapter starts with zero rows;
        // tapping the other tab swaps in the one teacher.
        assertEquals(0, data(list).size());
        log.findViewById(R.id.tv_no_sign).performClick();
        assertEquals(1, data(list).size());
        idle(30);

        log.findViewById(R.id.tv_time).performClick();
        idle(30);
        // The wheels are confirmed without being turned, so the date stays today and the
        // not-signed count stays at 1.
        log.findViewById(R.id.btn_myinfo_sure).performClick();
        idle(300);
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                ((TextView) log.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("未签到(1)", ((TextView) log.findViewById(R.id.tv_no_sign)).getText().toString());
    }
}
