package com.landetro.vorsal.landetro.databinding;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landetro.vorsal.landetro.R;

public class TargetRingBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final ImageView backgroundRing;
    public final ImageView targetRing;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public static TargetRingBinding inflate(View view, android.a.d dVar) {
        // The root must be tagged "layout/target_ring_0". Any other tag, or none, throws.
        if (!"layout/target_ring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TargetRingBinding(dVar, view);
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
        // The target ring is slot 1 and the background ring slot 2, with the root FrameLayout at
        // 0. Swapping numbers here without the casts below would swap the two views.
        viewsWithIds.put(R.id.target_ring, 1);
        viewsWithIds.put(R.id.background_ring, 2);
    }

    public TargetRingBinding(android.a.d dVar, View view) {
        super(dVar, view, 0);
        // Three slots cover indices 0 through 2. The local array hides the static field.
        Object[] viewsWithIds = a(dVar, view, 3, includedLayouts, TargetRingBinding.viewsWithIds);
        this.backgroundRing = (ImageView) viewsWithIds[2];
        this.rootLayout = (FrameLayout) viewsWithIds[0];
        this.rootLayout.setTag(null);
        this.targetRing = (ImageView) viewsWithIds[1];
        a(view);
        // The binding ends pending, with the flags changed from -1L to 1.
        invalidateAll();
    }
}
