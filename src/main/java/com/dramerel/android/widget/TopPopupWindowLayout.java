/*
 * Four equal tabs are built in code. Tapping one of the first three toggles that tab's sort order
 * and resets the other two. The fourth opens a pop-up of CHOICES that sets the three filter fields
 * together. After each change the listener is told, and the screen reads the public fields to
 * build its request. setRequestFilterAction must be called before the first tap, because the
 * listener is called without a null check.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.listener.ListActionListener;

/**
 * Filter bar of the debt list: three sort tabs (rate, term, progress; a tap sorts high first, the
 * next low first) and a filter tab whose pop-up picks the kind of loan or the amount left.
 * The fields are what the list request sends; "0" or "" leave it unsorted or unfiltered.
 */
public class TopPopupWindowLayout extends LinearLayout {

    /** Rate, term and progress order: "0" none, "1" high first, "2" low first. */
    public String sort = "0", investTimeLimit = "0", rates = "0";
    /** Kind of loan: "0" all, "1" 经营贷, "2" 消费贷; least and most amount left ("" no bound). */
    public String capital = "0", incomeType = "", source = "";
    /** "1" while a pop-up filter is in force. */
    public String filterType = "0";

    /**
     * Each row holds a label, then capital, incomeType and source. Every row sets all three
     * fields, so picking a kind clears the amount bounds and picking an amount resets the kind to
     * "0". For example, "1万-5万元" gives "0", "10000", "50000".
     */
    private static final String[][] CHOICES = {{"全部", "0", "", ""}, {"经营贷", "1", "", ""}, {"消费贷", "2", "", ""},
            {"1万元以下", "0", "", "10000"}, {"1万-5万元", "0", "10000", "50000"}, {"5万元以上", "0", "50000", ""}};

    /**
     * Indexes 0 to 2 are the sort tabs and index 3 is the filter tab.
     */
    private final TextView[] tabs = new TextView[4];
    private ListActionListener listener;
    /**
     * Non-null only while the pop-up is showing, which lets the dismiss listener tell a pick from
     * any other close.
     */
    private PopupWindow popup;

    public TopPopupWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xffffffff);
        String[] names = {"期望年回报率", "剩余期限", "出借进度", "筛选"};
        for (int i = 0; i < names.length; i++) {
            final int tab = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(names[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setTextColor(getResources().getColorStateList(R.color.fire_tab_text));
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tab == 3) {
                        showPopup();
                    } else {
                        sortBy(tab);
                    }
                }
            });
            // Zero width with weight 1 gives each tab a quarter of the bar.
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setRequestFilterAction(ListActionListener listener) {
        this.listener = listener;
    }

    private void sortBy(int tab) {
        String[] orders = {sort, investTimeLimit, rates};
        // A tab whose value is "1" becomes "2", and any other value becomes "1". Tapping the term
        // tab therefore gives "1", then "2", then "1", with sort and rates set to "0" each time.
        String order = "1".equals(orders[tab]) ? "2" : "1";
        sort = tab == 0 ? order : "0";
        investTimeLimit = tab == 1 ? order : "0";
        rates = tab == 2 ? order : "0";
        for (int i = 0; i < 3; i++) {
            // Only the three sort tabs change selection; the filter tab and its fields are left as
            // they were.
            tabs[i].setSelected(i == tab);
        }
        listener.onFilterChanged();
    }

    private void showPopup() {
        // The list is rebuilt on each opening, so the highlight follows the current fields.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        list.setBackgroundColor(0xffffffff);
        for (final String[] choice : CHOICES) {
            TextView item = new TextView(getContext());
            item.setText(choice[0]);
            // These padding values are raw pixels, not dp.
            item.setPadding(40, 30, 40, 30);
            // A row is highlighted only when all three values match the current fields, so the
            // default "0", "", "" highlights the first row.
            item.setSelected(choice[1].equals(capital) && choice[2].equals(incomeType) && choice[3].equals(source));
            item.setTextColor(getResources().getColorStateList(R.color.fire_tab_text));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    capital = choice[1];
                    incomeType = choice[2];
                    source = choice[3];
                    // Identity against CHOICES[0] singles out the first row, which clears the
                    // filter and reports onFilterReset.
                    filterType = choice == CHOICES[0] ? "0" : "1";
                    tabs[3].setSelected(choice != CHOICES[0]);
                    // dismissPopup clears popup before the window closes, so a pick never also
                    // reports onFilterDismiss.
                    dismissPopup();
                    if (choice == CHOICES[0]) {
                        listener.onFilterReset();
                    } else {
                        listener.onFilterChanged();
                    }
                }
            });
            list.addView(item);
        }
        // The window is focusable and has a background, so a touch outside or the back key closes
        // it.
        popup = new PopupWindow(list, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only closes that bypass dismissPopup, such as an outside touch or the back key,
                // reach onFilterDismiss.
                if (popup != null) {
                    popup = null;
                    listener.onFilterDismiss();
                }
            }
        });
        popup.showAsDropDown(this);
    }

    public void dismissPopup() {
        PopupWindow shown = popup;
        // The field is cleared before dismiss so the dismiss listener skips onFilterDismiss; when
        // nothing is showing the call does nothing.
        popup = null;
        if (shown != null) {
            shown.dismiss();
        }
    }
}
