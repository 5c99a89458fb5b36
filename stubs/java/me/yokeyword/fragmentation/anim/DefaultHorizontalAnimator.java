// Stand-in for Fragmentation's DefaultHorizontalAnimator (me.yokeyword.fragmentation), which no
// registry serves: a started fragment slides in from the right, a popped one slides out to the right.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DefaultHorizontalAnimator extends FragmentAnimator {

    @Override
    public Animation createAnimation(boolean enter, boolean pop) {
        // start: new one from 1 to 0, old one from 0 to -0.3; pop: the reverse.
        float from, to;
        if (!pop) {
            from = enter ? 1f : 0f;
            to = enter ? 0f : -0.3f;
        } else {
            from = enter ? -0.3f : 0f;
            to = enter ? 0f : 1f;
        }
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        return a;
    }
}
