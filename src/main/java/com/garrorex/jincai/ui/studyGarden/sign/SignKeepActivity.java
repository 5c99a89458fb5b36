/*
 * Loads one day's sign-in record for a class and shows either the signed or the unsigned members.
 * The day starts as today and is changed with three wheels that onViewClicked reads. loadData asks
 * for that day, stores both lists, then calls showList. showList chooses a list by the selected
 * tab and updates both counts. Switching tabs only calls showList again, while confirming a date
 * starts a new request.
 */
package com.garrorex.jincai.ui.studyGarden.sign;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.SignKeepAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.SignKeepBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.widget.wheelview.WheelView;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到记录: for a class and a day chosen on the wheels, who signed in and who did not.
 */
public class SignKeepActivity extends BaseActivity {
    /**
     * The year, month and day wheels hold number strings made by numbers(), so their selections
     * always parse as ints.
     */
    @BindView(R.id.wv_birth_year)
    WheelView wvYear;
    @BindView(R.id.wv_birth_month)
    WheelView wvMonth;
    @BindView(R.id.wv_birth_day)
    WheelView wvDay;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_myinfo_sure)
    Button btnSure;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_no_sign)
    TextView mTvNoSign;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * This panel holds the wheels. The time text shows and hides it, and the confirm button hides
     * it.
     */
    @BindView(R.id.rl_date)
    RelativeLayout mRlDate;

    private SignKeepAdapter mAdapter;
    private View notDataView;
    private String mId;
    /**
     * mMonth is 1-based (1 to 12), and all three fields are sent to the server as typed.
     */
    private int mYear, mMonth, mDay;
    /**
     * Either list may be null after a failed parse or a missing key, and showList handles that.
     */
    private List<SignKeepBean> mSignList, mNoSignList;

    public static void gotoSignKeepActivity(Context context, String id) {
        Intent intent = new Intent(context, SignKeepActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("签到记录");
        mId = getIntent().getStringExtra("id");
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March comes back as 2 and is stored as 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The year wheel holds six years, mYear-5 through mYear, so index 5 is the current year.
        wvYear.setItems(numbers(mYear - 5, mYear));
        wvYear.setSeletion(5);
        wvMonth.setItems(numbers(1, 12));
        // Wheel indexes start at 0 and values at 1, so the month 3 sits at index 2.
        wvMonth.setSeletion(mMonth - 1);
        wvDay.setItems(numbers(1, 31));
        wvDay.setSeletion(mDay - 1);

        // Inflated against the list's parent without attaching, so it gets proper layout params
        // but is only shown by the adapter when it has no rows.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SignKeepAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The signed tab is selected first, so the first showList shows the signed members.
        mTvSign.setSelected(true);
        loadData();
    }

    /**
     * Both ends are included, so numbers(1, 12) gives the twelve strings "1" to "12".
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private void loadData() {
        // The shown date has no padding, so the fifth of March appears with month 3 and day 5.
        mTvTime.setText(mYear + "-" + mMonth + "-" + mDay);
        HttpUtils.okGet(AppUrl.getSignLogsUrl(PreferenceManager.getInstance().getUserId(), mId,
                String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay)), new StringDialogCallback(mContext, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optString returns "" for a missing key, and Gson gives null for empty input,
                    // so a missing list ends up as null, not as an error.
                    mSignList = new Gson().fromJson(jsonObject.optString("data_list"), new TypeToken<List<SignKeepBean>>() {}.getType());
                    mNoSignList = new Gson().fromJson(jsonObject.optString("no_sign_list"), new TypeToken<List<SignKeepBean>>() {}.getType());
                    showList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The old day's lists are cleared so they are not shown under the new date
                    // after a bad reply.
                    mSignList = null;
                    mNoSignList = null;
                    showList();
                    ToastUtils.showShort(mContext, "数据加载失败");
                }
            }
        });
    }

    private void showList() {
        // A null list shows as empty in BaseQuickAdapter, which then displays notDataView.
        mAdapter.setNewData(mTvSign.isSelected() ? mSignList : mNoSignList);
        mAdapter.setEmptyView(notDataView);
        // Both counts are refreshed on every call, whichever tab is showing, and a null list
        // counts as 0.
        mTvSign.setText("已签到(" + (mSignList == null ? 0 : mSignList.size()) + ")");
        mTvNoSign.setText("未签到(" + (mNoSignList == null ? 0 : mNoSignList.size()) + ")");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the date text toggles the wheel panel without loading anything.
            case R.id.tv_time:
                mRlDate.setVisibility(mRlDate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_myinfo_sure:
                mRlDate.setVisibility(View.GONE);
                // The wheels are read only on confirm, so turning them and then closing the panel
                // with the time text leaves the loaded date unchanged.
                mYear = Integer.parseInt(wvYear.getSeletedItem());
                mMonth = Integer.parseInt(wvMonth.getSeletedItem());
                mDay = Integer.parseInt(wvDay.getSeletedItem());
                loadData();
                break;
            case R.id.tv_sign:
            case R.id.tv_no_sign:
                // Exactly one tab ends up selected. showList then redraws from the stored lists
                // with no new request.
                mTvSign.setSelected(view.getId() == R.id.tv_sign);
                mTvNoSign.setSelected(view.getId() == R.id.tv_no_sign);
                showList();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_keep;
    }
}
