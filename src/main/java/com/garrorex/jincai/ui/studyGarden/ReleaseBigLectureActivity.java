/*
 * Activity that shows the big lecture release layout, set directly in onCreate rather than through
 * the value setLayoutId returns.
 */
package com.garrorex.jincai.ui.studyGarden;

import android.os.Bundle;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

public class ReleaseBigLectureActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_big_lecture);
    }
}
