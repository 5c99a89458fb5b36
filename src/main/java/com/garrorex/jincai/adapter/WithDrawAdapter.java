/*
 * Lists withdrawal records (WithDrawBean) with the amount in yuan, the date and a status view
 * chosen by pay_status, and lets an in-progress withdrawal be revoked. The revoke view carries the
 * record id in its tag. Tapping it sends the stored user id and that id to the cancel endpoint. On
 * status 1 the row takes the revoked look and the bean's pay_status becomes 3, so later rebinds
 * show the same state.
 */
package com.garrorex.jincai.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.bean.WithDrawBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawBean, BaseViewHolder> {


    private Activity mActivity;
    public WithDrawAdapter(@Nullable List<WithDrawBean> data, Activity activity) {
        super(R.layout.item_withdraw, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithDrawBean item) {
        final TextView tv_withdraw = helper.getView(R.id.tv_withdraw);
        final TextView tv_time = helper.getView(R.id.tv_time);
        final TextView tv_state = helper.getView(R.id.tv_state);
        final ImageView icon = helper.getView(R.id.icon);
        final TextView tv_revoke = helper.getView(R.id.tv_revoke);

        tv_withdraw.setText(item.getPrice()+"元");
        // in_time is formatted as a dotted year.month.day string.
        tv_time.setText(DateUtil.getStrTime("yyyy.MM.dd",item.getIn_time()));

        // 1 (in progress) is the only state showing the revoke control. 2 and 4 show success or
        // failure text, and 3 shows the icon in place of any text. Any other value changes no
        // visibility, so a recycled row keeps the previous row's views.
        switch (item.getPay_status()) {

            case 1:
                icon.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.VISIBLE);
                tv_state.setText("提现中");
                break;
            case 2:
                icon.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_state.setText("提现成功");
                break;
            case 3:
                icon.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.GONE);
                tv_revoke.setVisibility(View.GONE);

                break;
            case 4:
                icon.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_state.setText("提现失败");
                break;

        }
        // The listener reads the id back from the view and casts it to String, so the tag must
        // hold a String.
        tv_revoke.setTag(item.getId());
        tv_revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();

                // The cancel URL is built from the stored user id and the tagged record id, and
                // mActivity is handed to StringDialogCallback with the revoking message.
                HttpUtils.okGet(AppUrl.getBillCanclewithdrawUrl(PreferenceManager.getInstance().getUserId(),id),new StringDialogCallback(mActivity,"撤销提现中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");

                            // On status 1 the views captured in this bind take the case-3 look,
                            // and pay_status is set to 3 so a rebind shows the same. The info text
                            // is toasted whatever the status.
                            if (status == 1) {
                                icon.setVisibility(View.VISIBLE);
                                tv_state.setVisibility(View.GONE);
                                tv_revoke.setVisibility(View.GONE);
                                item.setPay_status(3);
                            }

                            ToastUtils.showShort(mContext,info);
                        } catch (JSONException e) {
                            // A body that is not valid JSON only prints the stack trace: no toast,
                            // and the row keeps its state.
                            e.printStackTrace();
                        }

                    }

                });
            }
        });

    }
}
