/*
 * Lists a directed plan's lending records, each as phone and time over the amount in 元. Nothing is
 * requested until setDppId supplies the plan id. After that, load sends the request if the
 * fragment is added, and onSuccess turns the reply into rows.
 */
package com.dramerel.android.activity.product;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.model.LendRecordBean;
import com.dramerel.android.model.LendRecordRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 出借记录 of a directed plan.
 */
public class RecordFragment extends ListTabFragment {

    private String dppId;

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    public void setDppId(String dppId) {
        this.dppId = dppId;
        // Called before the fragment is added, this load sends nothing, and the load in
        // onActivityCreated later uses the stored id.
        load();
    }

    @Override
    protected BaseInput<Object> buildInput() {
        // A null input tells load to skip the request.
        return dppId == null ? null : LendRecordRequest.Input.buildInput(dppId);
    }

    @Override
    protected int requestCode() {
        return 32827;
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        LendRecordRequest list = (LendRecordRequest) response;
        List<Map<String, String>> rows = new ArrayList<>();
        // A reply without data clears the list, and the empty text then shows.
        if (list.data != null) {
            for (LendRecordBean item : list.data) {
                rows.add(row(item.getUiPhone() + "  " + item.getDpiCreate(), item.getDpiAmount() + "元"));
            }
        }
        setRows(rows);
    }

    @Override
    protected String currPageName() {
        return "优选出借记录";
    }
}
