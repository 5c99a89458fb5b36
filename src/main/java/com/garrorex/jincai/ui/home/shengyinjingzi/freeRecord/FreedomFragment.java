/*
 * Shows an entry screen with two wheel images and an enter image, and tapping the enter image
 * opens FreeRecordActivity through gotoActivity. newInstance attaches an empty Bundle as the
 * arguments. loadRotateAnimation builds an endless linear 360-degree spin, one turn every 2000 ms,
 * and attaches it to the given view.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseSupportFragment;

/**
 * 自由之录
 */

public class FreedomFragment extends BaseSupportFragment {


    @BindView(R.id.iv_wheel1)
    ImageView mIvWheel1;
    @BindView(R.id.iv_wheel2)
    ImageView mIvWheel2;
    @BindView(R.id.iv_into)
    ImageView mIvInto;
    Unbinder unbinder;

    public static FreedomFragment newInstance() {
        Bundle bundle = new Bundle();
        FreedomFragment fragment = new FreedomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_freedom;
    }

    /**
     * Both pivots are 0.5 relative to the view itself, so the view turns around its own centre and
     * spins in place.
     */
    private void loadRotateAnimation(View wheel1) {
        /**
         * fromDegrees: 开始角度   toDegrees:结束角度
         * pivotXType: X轴的伸缩模式   pivotXValue: X坐标的伸缩值
         * pivotYType: y轴的伸缩模式   pivotYValue: y坐标的伸缩值
         */
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the speed constant, so each repeat joins the next without
        // slowing at the turn.
        LinearInterpolator interpolator = new  LinearInterpolator();
        rotate.setInterpolator(interpolator);
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        // The 10 ms offset delays only the first start; each repeat then begins right after the
        // previous turn.
        rotate.setStartOffset(10);//执行前的等待时间

        wheel1.setAnimation(rotate);//设置View动画

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The only click handler; it runs through the debounced listener set up in the view binding.
     */
    @OnClick(R.id.iv_into)
    public void onViewClicked() {
//        进入自由之录
        gotoActivity(FreeRecordActivity.class);
    }


}
