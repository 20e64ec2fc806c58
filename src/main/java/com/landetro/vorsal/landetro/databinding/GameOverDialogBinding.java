package com.landetro.vorsal.landetro.databinding;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetro.vorsal.landetro.R;

public class GameOverDialogBinding extends g {

    private static final b_2 includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView highScore;
    public final TextView newHighScore;
    public final Button replayButton;
    public final Button shareButton;
    public final TextView yourScore;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public static GameOverDialogBinding inflate(View view, android.a.d dVar) {
        // The root's tag must equal "layout/game_over_dialog_0" exactly. A missing or different
        // tag throws.
        if (!"layout/game_over_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameOverDialogBinding(dVar, view);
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
        boolean z = true;
        synchronized (this) {
            // The result stays true until b() zeroes the flags. invalidateAll() sets them back to
            // 1.
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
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
        viewsWithIds.put(R.id.your_score, 2);
        viewsWithIds.put(R.id.new_high_score, 3);
        viewsWithIds.put(R.id.share_button, 4);
        viewsWithIds.put(R.id.replay_button, 5);
    }

    public GameOverDialogBinding(android.a.d dVar, View view) {
        super(dVar, view, 0);
        // The local array shadows the static field, so the map is named through the class.
        Object[] viewsWithIds = a(dVar, view, 6, includedLayouts, GameOverDialogBinding.viewsWithIds);
        this.highScore = (TextView) viewsWithIds[1];
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        this.rootLayout.setTag(null);
        this.newHighScore = (TextView) viewsWithIds[3];
        this.replayButton = (Button) viewsWithIds[5];
        this.shareButton = (Button) viewsWithIds[4];
        this.yourScore = (TextView) viewsWithIds[2];
        a(view);
        // Construction ends pending, because invalidateAll() sets the flags to 1.
        invalidateAll();
    }
}
