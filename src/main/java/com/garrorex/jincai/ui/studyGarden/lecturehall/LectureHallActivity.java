/*
 * Lecturer hall screen; its only code returns the layout resource that BaseActivity asks for
 * through setLayoutId.
 */
package com.garrorex.jincai.ui.studyGarden.lecturehall;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

/**
 * 讲师大厅
 */
public class LectureHallActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_lecture_hall;
    }
}
