/*
 * Stand-in for the support library's LinearLayoutManager, which no registry here serves.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    private final int orientation;
    private final boolean reverseLayout;

    /**
     * Only stores its settings and lays out nothing, unlike the real manager.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
