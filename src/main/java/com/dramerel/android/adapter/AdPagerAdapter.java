/*
 * Builds the pages of an advertising ViewPager, with one image view per advert entry. Tapping a
 * page opens the entry's web link or an invite screen. Each page object is the page's own view,
 * which is why isViewFromObject compares by identity and destroyItem removes that view from the
 * pager.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telverix.init.net.RecyclingImageView;
import com.dramerel.android.R;
import com.dramerel.android.activity.setting.InviteFriendPerfectActivity;
import com.dramerel.android.activity.setting.InviteFriendsActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.model.InvestmentTopAdvList;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    private Activity mActivity = null;
    private List<InvestmentTopAdvList.AdvEntity> advEntityList = null;

    public AdPagerAdapter(Activity mActivity, List<InvestmentTopAdvList.AdvEntity> advEntityList) {
        this.mActivity = mActivity;
        this.advEntityList = advEntityList;
    }
    
    /**
     * The pager passes back the view that instantiateItem returned, so removing it detaches the
     * page.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return advEntityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo keeps the index inside the list. With getCount equal to the list size, a
        // position of 3 in a list of 4 maps to entry 3.
        final InvestmentTopAdvList.AdvEntity bean = advEntityList.get(position % advEntityList.size());
        View viewChild = LayoutInflater.from(mActivity).inflate(R.layout.item_ad_pager, null);
        RecyclingImageView imageView = (RecyclingImageView) viewChild.findViewById(R.id.ad_viewpager_imageview);
        imageView.bind(bean.img, 0, 0);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A type of 0 opens bean.url with bean.title as the page title, but only when the
                // url is neither null nor empty. Any other type opens an invite screen chosen by
                // tid.
                if (bean.type == 0) {
                    
                    if(null != bean.url && !TextUtils.isEmpty(bean.url)) {
                        mActivity.startActivity(WebActivity.createIntent(mActivity, bean.url, bean.title));
                    }
                    
                } else {
                    // Only tids 2 and 3 open a screen; any other tid makes the tap do nothing.
                    if (bean.tid == 2) {
                        InviteFriendsActivity.show(mActivity, bean.tid);
                    } else if (bean.tid == 3) {
                        InviteFriendPerfectActivity.show(mActivity, bean.tid);
                    }
                }
            }
        });
        // The view must be added to the container here, since the pager shows only views that
        // instantiateItem attaches.
        container.addView(viewChild);
        return viewChild;
    }
    
    
}
