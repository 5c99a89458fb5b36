/*
 * Lecture hall list screen; a static helper starts it with an "id" string extra, and setLayoutId
 * supplies its layout.
 */
package com.garrorex.jincai.ui.studyGarden.lecturehall;

import android.content.Context;
import android.content.Intent;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

/**
 * 讲师大厅列表
 */
public class LectureHallListActivity extends BaseActivity {
    /**
     * Stores id under the key "id" without checking it, so a null id is passed on unchanged.
     */
    public static void gotoSend(Context context, String id) {
        Intent intent = new Intent(context, LectureHallListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lecture_hall_list;
    }


}
