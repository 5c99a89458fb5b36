// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation), which no registry
// serves: the transition of fragments that are started onto, or popped from, a back stack.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

public class FragmentAnimator {

    /** Animation of a fragment entering (enter) or leaving (!enter), on a start (!pop) or a pop; null for none. */
    public Animation createAnimation(boolean enter, boolean pop) {
        return null;
    }
}
