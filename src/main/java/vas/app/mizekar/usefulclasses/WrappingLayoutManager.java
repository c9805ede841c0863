package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists that sit inside a NestedScrollView with nested scrolling
 * turned off: the RecyclerView takes the height of all its rows, so the outer view does the
 * scrolling. LinearLayoutManager's auto-measure already lays out every row when the RecyclerView
 * is measured with wrap_content or an unbounded height, which is how it wraps its content.
 */
public class WrappingLayoutManager extends LinearLayoutManager {

    public WrappingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
