// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): moves an indicator to the selected page.
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

public class FragmentContainerHelper {

    private final MagicIndicator indicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Ignored here; the library animates page switches with it.
     */
    public void setInterpolator(Interpolator interpolator) {
    }

    public void setDuration(int duration) {
    }

    public void handlePageSelected(int position) {
        indicator.onPageSelected(position);
    }
}
