package com.garrorex.jincai.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

/**
 * A StringCallback that shows a progress dialog with the message while the request runs and
 * closes it in onFinish (after success and after error alike).
 */
public abstract class StringDialogCallback extends StringCallback {

    private Activity activity;
    private ProgressDialog dialog;

    /**
     * A context that is not an Activity cannot hold a dialog; the request then runs without one.
     */
    public StringDialogCallback(Context context, String message) {
        if (!(context instanceof Activity)) {
            return;
        }
        activity = (Activity) context;
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
