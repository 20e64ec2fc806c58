package com.landetro.vorsal.landetro.databinding;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetro.vorsal.landetro.R;

public class LandeTroDialogBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView subtitle;
    public final TextView title;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public static LandeTroDialogBinding inflate(View view, android.a.d dVar) {
        // Only a root tagged "layout/two_rings_dialog_0" is accepted. Any other tag, or none,
        // throws.
        if (!"layout/two_rings_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LandeTroDialogBinding(dVar, view);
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
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subtitle, 2);
        viewsWithIds.put(R.id.negative_button, 3);
        viewsWithIds.put(R.id.positive_button, 4);
    }

    public LandeTroDialogBinding(android.a.d dVar, View view) {
        super(dVar, view, 0);
        // The local array shadows the static map, so the map is reached through the class name.
        Object[] viewsWithIds = a(dVar, view, 5, includedLayouts, LandeTroDialogBinding.viewsWithIds);
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        this.rootLayout.setTag(null);
        // Slot 3 is the negative button and slot 4 the positive one. These indices must stay in
        // step with the map above.
        this.negativeButton = (Button) viewsWithIds[3];
        this.positiveButton = (Button) viewsWithIds[4];
        this.subtitle = (TextView) viewsWithIds[2];
        this.title = (TextView) viewsWithIds[1];
        a(view);
        // Flags end at 1, so c() returns true until b() clears them.
        invalidateAll();
    }
}
