package com.landetro.vorsal.landetro.databinding;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetro.vorsal.landetro.R;

public class HighScoreLayoutBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView highScore;
    public final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public static HighScoreLayoutBinding inflate(View view, android.a.d dVar) {
        // Only a root tagged "layout/high_score_layout_0" is accepted. Any other tag, or none,
        // throws.
        if (!"layout/high_score_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HighScoreLayoutBinding(dVar, view);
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
        viewsWithIds.put(R.id.high_score, 1);
    }

    public HighScoreLayoutBinding(android.a.d dVar, View view) {
        super(dVar, view, 0);
        // The local array hides the static map of the same name, hence the class prefix.
        Object[] viewsWithIds = a(dVar, view, 2, includedLayouts, HighScoreLayoutBinding.viewsWithIds);
        this.highScore = (TextView) viewsWithIds[1];
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        this.rootLayout.setTag(null);
        a(view);
        // Flags go from -1L to 1 here, so c() still reports pending until b() runs.
        invalidateAll();
    }
}
