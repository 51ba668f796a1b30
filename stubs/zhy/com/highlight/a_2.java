// Stand-in for the zhy highlight guide library (zhy.com.highlight): a guide overlay over a screen.
package zhy.com.highlight;

import android.view.View;
import android.view.ViewGroup;

public class a_2 {

    private View overlay;

    /** Whether the overlay is showing. */
    public boolean b() {
        return overlay != null && overlay.getParent() != null;
    }

    /** Removes the overlay. */
    public void d() {
        if (b()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
