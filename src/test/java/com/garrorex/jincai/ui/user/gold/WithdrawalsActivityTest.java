/*
 * Tests withdrawing beans. The form refuses without a bound account. Binding goes through an SMS
 * phone check and then the Alipay account screen, after which the form shows the account. The form
 * converts beans to yuan and refuses amounts beyond the balance, including one too long for any
 * integer type. Further tests check that a wrong SMS code is refused and that the waiting result
 * screen shows its texts and leads back to the hub.
 */
package com.garrorex.jincai.ui.user.gold;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawalsActivityTest extends AppTest {

    /**
     * The withdrawal form with the phone check and the account binding it leads to: no account → refused; verify the phone, bind an
     * Alipay account, back on the form it shows; 100 beans read 5 yuan and are refused for want of beans.
     */
    @Test
    public void bindsAccountThenRefusesWithoutBeans() throws Exception {
        login();
        // The controller is kept so the form can be paused and resumed later, making it reload
        // after the binding screens finish.
        ActivityController<WithdrawalsActivity> form = Robolectric.buildActivity(WithdrawalsActivity.class).setup();
        WithdrawalsActivity withdrawals = form.get();
        idle(800);
        // With no account bound the add link is visible and submitting is refused with a toast.
        assertEquals(View.VISIBLE, withdrawals.findViewById(R.id.tv_add).getVisibility());
        withdrawals.findViewById(R.id.tv_submit).performClick();
        assertEquals("您还没有绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        idle(50);

        withdrawals.findViewById(R.id.tv_add).performClick();
        idle(50);
        // The add link starts the phone check first, not the account screen.
        Intent next = shadowOf(withdrawals).getNextStartedActivity();
        ValidatePhoneActivity validate = Robolectric.buildActivity(ValidatePhoneActivity.class, next).setup().get();
        assertEquals("13800000001", text(validate, R.id.tv_phone));
        validate.findViewById(R.id.btn_sendCode).performClick();
        idle(800);
        // After the code is sent the send button is disabled.
        assertFalse(validate.findViewById(R.id.btn_sendCode).isEnabled());
        ((EditText) validate.findViewById(R.id.cet_code)).setText(server.server.lastSmsCode("13800000001"));
        // The code typed is the last one the stub server recorded for this phone, so the check
        // passes and the screen finishes.
        validate.findViewById(R.id.tv_submit).performClick();
        idle(800);
        assertTrue(validate.isFinishing());

        next = shadowOf(validate).getNextStartedActivity();
        // The phone check starts the account screen with type "0", which shows the confirm button
        // as 确认绑定.
        assertEquals("0", next.getStringExtra("type"));
        AddAlipayAcountActivity add = Robolectric.buildActivity(AddAlipayAcountActivity.class, next).setup().get();
        assertEquals("确认绑定", text(add, R.id.tv_confirm));
        ((EditText) add.findViewById(R.id.cet_name)).setText("王五");
        ((EditText) add.findViewById(R.id.cet_account)).setText("wang@example.com");
        add.findViewById(R.id.tv_confirm).performClick();
        idle(800);
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the form fetch the account again, as when the user returns
        // from binding.
        form.pause().resume();
        idle(800);
        assertEquals("账号:  wang@example.com", text(withdrawals, R.id.tv_account));
        assertEquals(View.VISIBLE, withdrawals.findViewById(R.id.tv_modify).getVisibility());
        ((EditText) withdrawals.findViewById(R.id.et_gold_bum)).setText("100");
        // 100 beans read 5.0 yuan, i.e. 20 beans to a yuan.
        assertEquals("5.0", text(withdrawals, R.id.tv_gold_rmb));
        withdrawals.findViewById(R.id.tv_submit).performClick();
        // The teacher has no beans, so 100 is refused and the form stays open.
        assertEquals("您没有这么多的金豆可以提现", ShadowToast.getTextOfLatestToast());
        assertFalse(withdrawals.isFinishing());
        idle(50);

        // An amount longer than any int or long is weighed, not thrown on, as it is typed and sent.
        ShadowToast.reset();
        ((EditText) withdrawals.findViewById(R.id.et_gold_bum)).setText("123456789012345678901");
        // The 21-digit amount exceeds the 19 digits of the largest long, yet the same refusal
        // toast appears instead of a crash.
        withdrawals.findViewById(R.id.tv_submit).performClick();
        assertEquals("您没有这么多的金豆可以提现", ShadowToast.getTextOfLatestToast());
    }

    /** A wrong SMS code is refused by the server and the screen stays. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        login();
        // The screen is started with type "1" and an explicit class name, without the withdrawal
        // form in front of it.
        Intent intent = new Intent().putExtra("type", "1");
        ValidatePhoneActivity validate = Robolectric.buildActivity(ValidatePhoneActivity.class,
                intent.setClassName("com.garrorex.jincai", ValidatePhoneActivity.class.getName())).setup().get();
        validate.findViewById(R.id.btn_sendCode).performClick();
        idle(800);
        ((EditText) validate.findViewById(R.id.cet_code)).setText("000000".equals(server.server.lastSmsCode("13800000001")) ? "111111" : "000000");
        // The code typed is whichever of 000000 and 111111 differs from the last one sent, so it
        // can never match.
        validate.findViewById(R.id.tv_submit).performClick();
        idle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(validate.isFinishing());
    }

    /** A withdrawal waiting for the cashier shows the account, the explanation, and goes back to the hub. */
    @Test
    public void resultScreenWaitsAndGoesBackToHub() throws Exception {
        // Status 2 with an order id and payee account is the case that shows the waiting text and
        // the explanation block.
        Intent intent = new Intent().putExtra("status", 2).putExtra("order_id", "1").putExtra("payee_account", "wang@example.com");
        intent.setClassName("com.garrorex.jincai", WithDrawalsSucessActivity.class.getName());
        WithDrawalsSucessActivity result = Robolectric.buildActivity(WithDrawalsSucessActivity.class, intent).setup().get();
        idle(500);
        assertEquals("等待财务打款", text(result, R.id.tv_time));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_explain).getVisibility());
        assertEquals("提现申请提交后由人工审核，审核通过后转入绑定的支付宝账号。", text(result, R.id.tv_explain));
        assertEquals("wang@example.com", text(result, R.id.tv_account));
        result.findViewById(R.id.tv_back).performClick();
        // Tapping back starts the income hub and finishes the result screen.
        assertEquals(IncomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
        idle(50);
    }
}
