package com.landetro.vorsal.landetro.databinding;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landetro.vorsal.landetro.R;

public class OnboardingLayoutBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final ImageView innerRing;
    public final ImageView outerRing;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public static OnboardingLayoutBinding inflate(View view, android.a.d dVar) {
        // The root must carry the tag "layout/onboarding_layout_0". Otherwise, including a null
        // tag, this throws.
        if (!"layout/onboarding_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnboardingLayoutBinding(dVar, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void b() {
        synchronized (this) {
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean c() {
        synchronized (this) {
            boolean z = this.dirtyFlags != 0;
            return z;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        e();
    }

    static {
        viewsWithIds = new SparseIntArray();
        // The outer ring is slot 1 and the inner ring slot 2, with the root at 0. The constructor
        // reads the same indices.
        viewsWithIds.put(R.id.onboarding_outer_ring, 1);
        viewsWithIds.put(R.id.onboarding_inner_ring, 2);
    }

    public OnboardingLayoutBinding(android.a.d dVar, View view) {
        super(dVar, view, 0);
        // The count of 3 covers slots 0 through 2. The local array shadows the static field of the
        // same name.
        Object[] viewsWithIds = a(dVar, view, 3, includedLayouts, OnboardingLayoutBinding.viewsWithIds);
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        this.rootLayout.setTag(null);
        this.innerRing = (ImageView) viewsWithIds[2];
        this.outerRing = (ImageView) viewsWithIds[1];
        a(view);
        // Leaves the flags at 1, so the binding is pending after construction.
        invalidateAll();
    }
}
