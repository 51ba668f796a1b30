/*
 * Checks the account-completion form's inline validation. Each submit shows or hides a prompt
 * under the name, ID and card fields, and the tests compare all three at once: after empty,
 * malformed and valid input, and when the intent says name and card are already on file.
 */
package com.dramerel.android.activity.user;

import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The account-completion form: name, ID number and bank card, each with its own prompt. */
public class AccountCompleteJobTest extends AppTest {

    /**
     * Submits first, then joins the three prompts in fixed order, using a visible prompt's text or
     * "-" when hidden, each followed by '|'; "-|-|-|" thus means the form raised nothing.
     */
    private static String prompts(AccountCompleteActivity c) {
        c.findViewById(R.id.account_btn).performClick();
        StringBuilder out = new StringBuilder();
        for (int id : new int[] {R.id.realname_prompt, R.id.idCard_prompt, R.id.bankCard_prompt}) {
            TextView t = c.findViewById(id);
            out.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append('|');
        }
        return out.toString();
    }

    @Test
    public void checksNameIdAndCard() {
        AccountCompleteActivity c = Robolectric.buildActivity(AccountCompleteActivity.class).setup().get();
        assertEquals("姓名不能为空|身份证号不能为空|银行卡号不能为空|", prompts(c));
        // Each value here fails its field's check, while the next three values are accepted.
        type(c, R.id.et_realName, "张·");
        type(c, R.id.et_idCard, "110101199003078030");
        type(c, R.id.et_bankCard, "6222020200112");
        assertEquals("姓名格式有误|请输入正确的身份证号|请输入正确的银行卡号|", prompts(c));
        type(c, R.id.et_realName, "阿依·古丽");
        type(c, R.id.et_idCard, "11010119900307803X");
        type(c, R.id.et_bankCard, "62220202001122");
        assertEquals("-|-|-|", prompts(c));
    }

    @Test
    public void heldNameIdAndCardAreNotAskedAgain() {
        // Both extras set to true tell the screen that name, ID and card are already held, so even
        // an empty form raises no prompt.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountCompleteActivity.class)
                .putExtra("isRealName", true).putExtra("isBank", true);
        AccountCompleteActivity c = Robolectric.buildActivity(AccountCompleteActivity.class, intent).setup().get();
        assertEquals("-|-|-|", prompts(c));
    }
}
