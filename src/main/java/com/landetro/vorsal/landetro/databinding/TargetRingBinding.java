/*
 * Binds the target ring layout, a target ring image over a background ring image inside a frame
 * root, to typed fields. inflate() checks the view's tag before construction, and the constructor
 * maps the tree once into a 3-slot array. With no variables or observed fields, the only state is
 * a dirty flag guarded by the instance lock.
 */
package com.landetro.vorsal.landetro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landetro.vorsal.landetro.R;

public class TargetRingBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final ImageView backgroundRing;
    public final ImageView targetRing;
    private final FrameLayout rootLayout;
    /**
     * Starts at -1L so a new binding reports pending work until executeBindings() runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Rejects any view not tagged as the target ring layout, throwing with the tag that was found.
     */
    public static TargetRingBinding inflate(View view, DataBindingComponent bindingComponent) {
        if (!"layout/target_ring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TargetRingBinding(bindingComponent, view);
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
            // Any non-zero flag means pending; requestRebind() then schedules executeBindings(),
            // which resets the flag to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.target_ring, 1);
        viewsWithIds.put(R.id.background_ring, 2);
    }

    public TargetRingBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slot 0 is the frame root, slot 1 is target_ring and slot 2 is background_ring, as set in
        // viewsWithIds.
        Object[] viewsWithIds = mapBindings(bindingComponent, view, 3, includedLayouts,
                TargetRingBinding.viewsWithIds);
        this.backgroundRing = (ImageView) viewsWithIds[2];
        this.rootLayout = (FrameLayout) viewsWithIds[0];
        // The root's mapping tag is cleared once mapBindings() has read it.
        this.rootLayout.setTag(null);
        this.targetRing = (ImageView) viewsWithIds[1];
        setRootTag(view);
        invalidateAll();
    }
}
