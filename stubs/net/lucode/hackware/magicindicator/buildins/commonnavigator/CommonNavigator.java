// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a row of tab titles over a line
// indicator, built from an adapter.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends LinearLayout {

    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private boolean adjustMode;

    /**
     * Titles sit above the indicator in a plain vertical layout that never scrolls, while the
     * library puts titles and indicator in a horizontal scroll view, so a wide tab row scrolls
     * there.
     */
    public CommonNavigator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        for (int k = 0; k < adapter.getCount(); k++) {
            View title = (View) adapter.getTitleView(getContext(), k);
            titles.addView(title, adjustMode ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            removeView((View) indicator);
        }
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftPadding(int padding) {
        titles.setPadding(padding, 0, titles.getPaddingRight(), 0);
    }

    public void setRightPadding(int padding) {
        titles.setPadding(titles.getPaddingLeft(), 0, padding, 0);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void onPageSelected(int position) {
        int count = titles.getChildCount();
        for (int k = 0; k < count; k++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(k);
            if (k == position) {
                title.onSelected(k, count);
            } else {
                title.onDeselected(k, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position, count);
        }
    }
}
