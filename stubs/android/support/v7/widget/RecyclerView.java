/*
 * Stand-in for the support library's RecyclerView, which no registry here serves. The effect
 * screen sets no adapter, so the list stays empty.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here; the real view lays out its children with it.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract static class LayoutManager {
    }
}
