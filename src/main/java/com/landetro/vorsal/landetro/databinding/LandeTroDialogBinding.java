/*
 * Binds a two-button dialog layout to typed fields for its title, subtitle and the negative and
 * positive buttons. inflate() checks the root view's tag, and the constructor then maps the tree
 * once into a 5-slot array and casts each slot. The layout declares no variables, so the only
 * state is a dirty flag: it is set to 1 by invalidateAll(), cleared by executeBindings(), and read
 * by hasPendingBindings(), each under the instance lock.
 */
package com.landetro.vorsal.landetro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetro.vorsal.landetro.R;

public class LandeTroDialogBinding extends ViewDataBinding {

    /**
     * Null because this dialog includes no other layouts.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView subtitle;
    public final TextView title;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so a new binding reports pending bindings even before the
     * constructor calls invalidateAll().
     */
    private long dirtyFlags = -1L;

    public static LandeTroDialogBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The accepted tag names two_rings_dialog, so this binding serves only views inflated from
        // that layout; any other tag throws with the tag in the message.
        if (!"layout/two_rings_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LandeTroDialogBinding(bindingComponent, view);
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
        // Reading under the same lock that executeBindings() and invalidateAll() use keeps this
        // result consistent with their latest write.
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
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subtitle, 2);
        viewsWithIds.put(R.id.negative_button, 3);
        viewsWithIds.put(R.id.positive_button, 4);
    }

    public LandeTroDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: slot 0 is the root layout, and slots 1 to 4 hold title, subtitle,
        // negative_button and positive_button in the order viewsWithIds gives them.
        Object[] viewsWithIds = mapBindings(bindingComponent, view, 5, includedLayouts,
                LandeTroDialogBinding.viewsWithIds);
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        // The root's mapping tag is cleared after mapBindings() has used it.
        this.rootLayout.setTag(null);
        this.negativeButton = (Button) viewsWithIds[3];
        this.positiveButton = (Button) viewsWithIds[4];
        this.subtitle = (TextView) viewsWithIds[2];
        this.title = (TextView) viewsWithIds[1];
        setRootTag(view);
        // Flags end at 1, so hasPendingBindings() returns true until executeBindings()
        // clears them.
        invalidateAll();
    }
}
