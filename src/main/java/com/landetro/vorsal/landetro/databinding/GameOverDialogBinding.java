/*
 * Binds the game-over dialog's inflated view to typed fields for the high-score and your-score
 * texts, the new-high-score text and the share and replay buttons. The constructor maps the tree
 * once into a 6-slot array, with slot 0 the private root layout and slots 1 to 5 taken from
 * viewsWithIds, and then marks the binding dirty. With no variables and no observed fields, the
 * only state is the dirty flag, which is guarded by the instance lock, cleared by
 * executeBindings() and set to 1 by invalidateAll().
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

public class GameOverDialogBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final TextView highScore;
    public final TextView newHighScore;
    public final Button replayButton;
    public final Button shareButton;
    public final TextView yourScore;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so the binding is pending from construction; the constructor's
     * invalidateAll() then narrows this to 1.
     */
    private long dirtyFlags = -1L;

    /**
     * Only a view carrying the game-over dialog's layout tag is accepted; any other tag, including
     * null, throws with the tag in the message.
     */
    public static GameOverDialogBinding inflate(View view, DataBindingComponent bindingComponent) {
        if (!"layout/game_over_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameOverDialogBinding(bindingComponent, view);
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
        boolean pending = true;
        synchronized (this) {
            // The result stays true until executeBindings() zeroes the flags. invalidateAll() sets
            // them back to 1.
            if (this.dirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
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
            // Any non-zero value marks the binding pending; requestRebind() then schedules
            // executeBindings(), which returns the flag to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.high_score, 1);
        viewsWithIds.put(R.id.your_score, 2);
        viewsWithIds.put(R.id.new_high_score, 3);
        viewsWithIds.put(R.id.share_button, 4);
        viewsWithIds.put(R.id.replay_button, 5);
    }

    public GameOverDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // This local array shadows the static viewsWithIds, so the static map has to be named
        // through the class on the next line.
        Object[] viewsWithIds = mapBindings(bindingComponent, view, 6, includedLayouts,
                GameOverDialogBinding.viewsWithIds);
        this.highScore = (TextView) viewsWithIds[1];
        this.rootLayout = (LinearLayout) viewsWithIds[0];
        // The root view's mapping tag is cleared once mapBindings() has read it, before
        // setRootTag(view) runs.
        this.rootLayout.setTag(null);
        this.newHighScore = (TextView) viewsWithIds[3];
        this.replayButton = (Button) viewsWithIds[5];
        this.shareButton = (Button) viewsWithIds[4];
        this.yourScore = (TextView) viewsWithIds[2];
        setRootTag(view);
        // This call comes after every field is assigned and leaves the flag at 1 until the first
        // executeBindings().
        invalidateAll();
    }
}
