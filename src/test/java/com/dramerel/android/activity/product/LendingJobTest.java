package com.dramerel.android.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestResultActivity;
import com.dramerel.android.activity.invest.LoanActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.model.InvestScatteredDetailInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.State;

/** N6: lending in a scattered loan, a debt on transfer and a directed plan, with the checks before it. */
public class LendingJobTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog showing message, once shown. */
    static Dialog dialog(String message) {
        Dialog[] found = new Dialog[1];
        waitFor("dialog " + message, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = (TextView) d.findViewById(R.id.ov_tip_message);
                if (d.isShowing() && m != null && message.equals(m.getText().toString())) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logged in, with the risk evaluation done (the home stores it from its reply). */
    private void evaluatedUser(String riskState) {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setRiskAssessment(riskState);
    }

    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value))
                .setup().get();
    }

    /** Types the amount the way a user does: tap the field, type, then tick the agreement. */
    private static void amountAndAgreement(LoanActivity loan, String amount) {
        click(loan, R.id.loan_invest_money);
        ((EditText) loan.findViewById(R.id.loan_invest_money)).setText(amount);
        click(loan, R.id.risk_check_box);
    }

    @Test
    public void lendInScatteredLoanWithCouponThenResult() {
        evaluatedUser("1");
        InvestScatteredObjectDetailActivity detail = start(InvestScatteredObjectDetailActivity.class, "ScatteredPid", "2001");
        waitFor("detail", () -> text(detail, R.id.detail_scattered_title).length() > 0);
        assertEquals("50,000.00元", text(detail, R.id.detail_scattered_surplus));
        click(detail, R.id.btn_scattered_detail_invest);
        LoanActivity loan = next(detail, LoanActivity.class);
        assertEquals("可用余额20,000.00元", text(loan, R.id.loan_balmoney));

        amountAndAgreement(loan, "1000");
        waitFor("best coupon", () -> "88元满返券".equals(text(loan, R.id.useable_ticket_regular)));
        assertEquals("确认出借1,000元", text(loan, R.id.loan_btn_invest));
        click(loan, R.id.loan_btn_invest);
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestResultActivity result = next(loan, InvestResultActivity.class);
        assertEquals("出借成功", text(result, R.id.invest_result));
        assertEquals("出借金额：1000元", text(result, R.id.invest_money));
        assertTrue(text(result, R.id.invest_times).endsWith("（88元满返券）"));

        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        assertEquals(0, new BigDecimal("19000").compareTo(demo.balance));
        State.Loan made = backend.state.loans.get(0);
        assertEquals(2001, made.targetId);
        assertEquals(3, backend.state.coupons.stream().filter(c -> c.id == made.couponId).findFirst().get().status);
    }

    @Test
    public void amountChecksAndRefusalByTheServer() {
        evaluatedUser("1");
        InvestScatteredDetailInfo.InvestScatteredDetailData data = new InvestScatteredDetailInfo.InvestScatteredDetailData();
        data.pid = "2004";
        data.productTitle = "个人消费贷2004期";
        data.rate = "8";
        data.rateTitle = "期望年回报率";
        data.remainAmount = "30000";
        data.userAmount = "20000";
        data.termDays = "30";
        Bundle bundle = new Bundle();
        bundle.putSerializable("ScatteredDetail", data);
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class).putExtras(bundle)).setup().get();

        amountAndAgreement(loan, "120");
        assertEquals(loan.getString(R.string.loan_tip), text(loan, R.id.loan_prompt));
        assertEquals(View.GONE, loan.findViewById(R.id.loan_btn_invest).getVisibility());
        click(loan, R.id.risk_check_box);
        amountAndAgreement(loan, "35000");
        assertEquals("不得大于剩余可投金额30,000.00元", text(loan, R.id.loan_prompt));
        click(loan, R.id.risk_check_box);
        amountAndAgreement(loan, "25000");
        assertEquals("可用余额不足", text(loan, R.id.loan_prompt));
        dialog("可用余额不足，请充值");

        click(loan, R.id.risk_check_box);
        click(loan, R.id.loan_cannt_buy);
        assertEquals("请先确认并同意协议内容", toast());

        // the balance is spent elsewhere before the loan reaches the server
        amountAndAgreement(loan, "500");
        backend.state.userByPhone(DEMO_PHONE).balance = new BigDecimal(100);
        backend.state.coupons.clear();
        click(loan, R.id.loan_btn_invest);
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestResultActivity result = next(loan, InvestResultActivity.class);
        assertEquals("出借失败", text(result, R.id.invest_result));
        assertEquals("可用余额不足", text(result, R.id.invest_fail_explain));
        assertTrue(backend.state.loans.isEmpty());
    }
}
