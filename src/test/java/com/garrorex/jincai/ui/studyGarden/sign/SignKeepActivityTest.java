package com.garrorex.jincai.ui.studyGarden.sign;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.StartApp;
import com.garrorex.jincai.ui.studyGarden.Garden;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignKeepActivityTest {

    @BeforeClass
    public static void startHost() throws Exception {
        StartApp.startHost();
    }

    @AfterClass
    public static void stopHost() {
        StartApp.stopHost();
    }

    @Before
    public void enableTaps() {
        Garden.enableTaps();
    }

    /** Today's log of class 1: no one signed, the teacher is among those who did not; the wheels pick another day. */
    @Test
    public void teacherSeesWhoSignedAndWhoDidNot() throws Exception {
        StartApp.login("13800000001", "123456");
        SignKeepActivity log = Garden.open(SignKeepActivity.class, "id", "1");
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                ((TextView) log.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("已签到(0)", ((TextView) log.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("未签到(1)", ((TextView) log.findViewById(R.id.tv_no_sign)).getText().toString());
        RecyclerView list = log.findViewById(R.id.recyclerView);
        assertEquals(0, Garden.rows(list).size());
        log.findViewById(R.id.tv_no_sign).performClick();
        assertEquals(1, Garden.rows(list).size());
        StartApp.idle(30);

        log.findViewById(R.id.tv_time).performClick();
        StartApp.idle(30);
        log.findViewById(R.id.btn_myinfo_sure).performClick();
        StartApp.idle(300);
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                ((TextView) log.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("未签到(1)", ((TextView) log.findViewById(R.id.tv_no_sign)).getText().toString());
    }
}
