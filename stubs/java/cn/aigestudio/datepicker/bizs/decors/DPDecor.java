// Stand-in for the aigestudio DatePicker's DPDecor (cn.aigestudio.datepicker), which no registry
// serves: draws a decoration behind the day cells the picker marks.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    /** Draws behind a marked day; rect is the day's cell. Draws nothing unless overridden. */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
    }
}
