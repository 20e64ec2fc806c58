/*
 * Binds the high-score block to two typed fields: the high-score text and its root layout. The
 * block serves as a nested layout inside the rings screen, whose binding invalidates it and runs
 * its bindings. The constructor maps the view tree into a 2-slot array, and the only state is a
 * dirty flag guarded by the instance lock.
 */
package com.landetro.vorsal.landetro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetro.vorsal.landetro.R;

public class HighScoreLayoutBinding extends ViewDataBinding {

    /**
     * Null because this block includes no other layouts.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView highScore;
    public final LinearLayout rootLayout;
    /**
     * Starts at -1L so the binding counts as pending from the moment it is created.
     */
    private long dirtyFlags = -1L;

    /**
     * Accepts only a view tagged as the high-score layout; any other tag throws with the tag that
     * was found.
     */
    public static HighScoreLayoutBinding inflate(View view, DataBindingComponent bindingComponent) {
        if (!"layout/high_score_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HighScoreLayoutBinding(bindingComponent, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in executeBindings() and invalidateAll(), so a flag set
        // on another thread is seen here.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.high_score, 1);
    }

    public HighScoreLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: slot 0 is the root layout and slot 1 is R.id.high_score, as listed in
        // viewsWithIds.
        Object[] viewsWithIds = mapBindings(bindingComponent, view, 2, includedLayouts,
                HighScoreLayoutBinding.viewsWithIds);
        this.highScore = (TextView) viewsWithIds[1];
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        // The root's mapping tag is cleared after mapBindings() has read it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Flags go from -1L to 1 here, so hasPendingBindings() still reports pending until
        // executeBindings() runs.
        invalidateAll();
    }
}
