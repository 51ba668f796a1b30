/*
 * Loads the questions and answers for a list tab: buildInput supplies the request, and onSuccess
 * turns each returned question and answer into one row, in reply order, before handing the rows to
 * setRows.
 */
package com.dramerel.android.activity.product;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.model.FAQResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 常见问题: questions with their answers.
 */
public class FaqFragment extends ListTabFragment {

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    protected BaseInput<Object> buildInput() {
        return FAQResponse.Input.buildInput();
    }

    @Override
    protected int requestCode() {
        return 32828;
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        FAQResponse faq = (FAQResponse) response;
        List<Map<String, String>> rows = new ArrayList<>();
        // When the reply has no data, an empty list is still passed on, so the tab shows no rows.
        if (faq.data != null) {
            for (FAQResponse.FAQBean item : faq.data) {
                rows.add(row(item.question, item.answer));
            }
        }
        setRows(rows);
    }

    @Override
    protected String currPageName() {
        return "常见问题";
    }
}
