package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that fills each row from the right, as Persian text reads, whatever the layout
 * direction of the device.
 */
public class RightGridLayoutManager extends GridLayoutManager {

    public RightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
