/*
 * Binds the onboarding block, an outer ring image and an inner ring image inside a linear root
 * layout, to typed fields. The block is included in the rings screen, whose binding forwards
 * invalidation and binding runs to this one. The constructor maps the tree into a 3-slot array,
 * and the dirty flag is the only state; it is guarded by the instance lock.
 */
package com.landetro.vorsal.landetro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landetro.vorsal.landetro.R;

public class OnboardingLayoutBinding extends ViewDataBinding {

    /**
     * Null because this block includes no other layouts.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final ImageView innerRing;
    public final ImageView outerRing;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1L so the binding is pending as soon as it is created.
     */
    private long dirtyFlags = -1L;

    /**
     * Accepts only a view whose tag marks the onboarding layout; any other tag, including null,
     * throws.
     */
    public static OnboardingLayoutBinding inflate(View view,
                                                  DataBindingComponent bindingComponent) {
        if (!"layout/onboarding_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnboardingLayoutBinding(bindingComponent, view);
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
        // The result is true from construction until executeBindings() zeroes the flag, and
        // becomes true again after each invalidateAll().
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
        viewsWithIds.put(R.id.onboarding_outer_ring, 1);
        viewsWithIds.put(R.id.onboarding_inner_ring, 2);
    }

    public OnboardingLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slot 0 is the root layout, slot 1 is onboarding_outer_ring and slot 2 is
        // onboarding_inner_ring; the size of 3 must match the highest index plus one.
        Object[] viewsWithIds = mapBindings(bindingComponent, view, 3, includedLayouts,
                OnboardingLayoutBinding.viewsWithIds);
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        // The root's mapping tag is cleared after mapBindings() has read it.
        this.rootLayout.setTag(null);
        this.innerRing = (ImageView) viewsWithIds[2];
        this.outerRing = (ImageView) viewsWithIds[1];
        setRootTag(view);
        invalidateAll();
    }
}
