package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.widget.ViewPagerForListView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;

/** J12: the current products, the banner and notices, and a product's detail. */
public class CurrentProductsJobTest extends CurrentJobs {

    @Test
    public void browseCurrentProducts() {
        InvestActivity invest = currentTab();
        assertEquals("活期宝第二期", text(invest, R.id.invet_title_seling_tv));
        assertEquals("5,000,000.00元", text(invest, R.id.invest_seling_totle_money));
        assertEquals("5.20%", text(invest, R.id.invest_seling_earning_rate));
        assertEquals("可投金额 4,990,000.00 元", text(invest, R.id.invest_can_investment));
        assertEquals("立即抢购", text(invest, R.id.invest_item_rush_buy_btn));
        assertEquals(View.VISIBLE, invest.findViewById(R.id.ic_current).getVisibility());
        assertTrue(text(invest, R.id.top_marquee_tx).contains("春节假期安排"));
        // the banner: its web ad opens the page
        ViewPagerForListView ads = (ViewPagerForListView) invest.findViewById(R.id.ad_viewpager);
        assertEquals(3, ads.getAdapter().getCount());
        ((View) ads.getAdapter().instantiateItem(ads, 2)).findViewById(R.id.ad_viewpager_imageview).performClick();
        assertTrue(next(invest, WebActivity.class).getIntent().toUri(0).contains("activity-4.html"));
        // the sold-out list
        ListView list = ((PullToRefreshListView) invest.findViewById(R.id.invest_listview)).getRefreshableView();
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("活期宝第一期", text(row, R.id.invet_soldout_title_tv));
        row.performClick();
        InvestItemDetailActivity soldOut = next(invest, InvestItemDetailActivity.class);
        assertTrue(text(soldOut, R.id.invet_soldout_startselleftime_tv).startsWith("开售时间:20"));
        // the selling product's detail
        invest.findViewById(R.id.layout_title).performClick();
        InvestItemDetailActivity detail = next(invest, InvestItemDetailActivity.class);
        assertEquals("活期宝第二期", text(detail, R.id.invet_title_seling_tv));
        detail.findViewById(R.id.layout_project).performClick();
        next(detail, WebActivity.class);
    }
}
