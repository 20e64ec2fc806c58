/*
 * Binds the inflated rings screen to typed view fields and to two nested bindings, one for the
 * high-score block and one for the onboarding block. The constructor walks the view tree once with
 * mapBindings() into a 19-slot array, casts each slot to a public field, and registers both nested
 * bindings as contained. The layout has no variables, so executeBindings() only clears the dirty
 * flags and forwards to the two nested bindings, and hasPendingBindings() also asks both of them.
 * dirtyFlags is read and written under synchronized (this), and invalidateAll() marks this binding
 * and both nested bindings before it requests a rebind.
 */
package com.landetro.vorsal.landetro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.landetro.vorsal.landetro.AnimatingTitleTextView;
import com.landetro.vorsal.landetro.R;
import com.landetro.vorsal.landetro.TargetRing;

public class ActivityRingsBinding extends ViewDataBinding {

    /**
     * Describes the two includes. The view in slot 0 (the root) holds onboarding_layout, whose
     * binding lands in slot 3. The view in slot 1 (containerLayout) holds high_score_layout, whose
     * binding lands in slot 2.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 4 through 18; slots 0 to 3 come from the root, the container and the
     * two includes, so the array size of 19 must cover indexes 0 through 18.
     */
    private static final SparseIntArray viewsWithIds;
    public final AdView adView;
    public final RelativeLayout root;
    public final ImageView color;
    public final TextView difficultyMode;
    public final LinearLayout containerLayout;
    public final HighScoreLayoutBinding highScoreLayout;
    public final ImageView leaderboard;
    public final ImageView logout;
    public final OnboardingLayoutBinding onboardingLayout;
    public final TextView overlapHint;
    public final ImageView playerRing;
    public final TextView pointScore;
    public final TextView scorePaddingView;
    public final ImageView share;
    public final TextView tapHint;
    public final TargetRing targetRing;
    public final AnimatingTitleTextView titleText;
    public final ImageView vibration;
    public final ImageView volume;
    /**
     * Starts at -1L with every bit set, so a new binding counts as pending before invalidateAll()
     * runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Rejects any view whose tag is not the rings layout marker and reports the tag it found, so a
     * view from another layout is never cast into these fields.
     */
    public static ActivityRingsBinding inflate(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_rings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRingsBinding(bindingComponent, view);
    }

    // Clears the dirty flags and runs the included layouts' bindings.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared inside the lock before the nested bindings run, so an
            // invalidateAll() that arrives during that work leaves them at 4 again instead of
            // being lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(highScoreLayout);
        executeBindingsOn(onboardingLayout);
    }

    // Reports whether this binding or an included one still has bindings to run.
    @Override
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return pending;
            }
        }
        // Reached only when this binding's own flags are zero; if executeBindings() has cleared
        // them but the onboarding binding was invalidated again afterwards, the result is still
        // true.
        if (!this.highScoreLayout.hasPendingBindings()
                && !this.onboardingLayout.hasPendingBindings()) {
            pending = false;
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
            // This overwrites the initial -1L (all 64 bits set) with 4. Both included bindings are
            // then invalidated before requestRebind() runs.
            this.dirtyFlags = 4;
        }
        this.highScoreLayout.invalidateAll();
        this.onboardingLayout.invalidateAll();
        requestRebind();
    }

    static {
        includedLayouts = new IncludedLayouts(19);
        includedLayouts.setIncludes(0, new String[]{"onboarding_layout"}, new int[]{3}, new int[]{R.layout.onboarding_layout});
        includedLayouts.setIncludes(1, new String[]{"high_score_layout"}, new int[]{2}, new int[]{R.layout.high_score_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 4);
        viewsWithIds.put(R.id.score_padding_view, 5);
        viewsWithIds.put(R.id.difficulty_mode, 6);
        viewsWithIds.put(R.id.logout, 7);
        viewsWithIds.put(R.id.leaderboard, 8);
        viewsWithIds.put(R.id.point_score, 9);
        viewsWithIds.put(R.id.target_ring_layout, 10);
        viewsWithIds.put(R.id.player_ring, 11);
        viewsWithIds.put(R.id.color, 12);
        viewsWithIds.put(R.id.share, 13);
        viewsWithIds.put(R.id.vibration, 14);
        viewsWithIds.put(R.id.volume, 15);
        viewsWithIds.put(R.id.tap_hint, 16);
        viewsWithIds.put(R.id.overlap_hint, 17);
        viewsWithIds.put(R.id.adView, 18);
    }

    public ActivityRingsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        // Slots 2 and 3 receive the included bindings and slots 0 and 1 the root and container
        // views, which is why none of these four appear in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 19, includedLayouts, viewsWithIds);
        this.adView = (AdView) bindings[18];
        this.root = (RelativeLayout) bindings[0];
        // The root and container keep their tags only for mapping, so they are cleared once
        // mapBindings() has read them.
        this.root.setTag(null);
        this.color = (ImageView) bindings[12];
        this.difficultyMode = (TextView) bindings[6];
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.highScoreLayout = (HighScoreLayoutBinding) bindings[2];
        // Each included binding is passed to setContainedBinding() right after its slot is cast.
        setContainedBinding(this.highScoreLayout);
        this.leaderboard = (ImageView) bindings[8];
        this.logout = (ImageView) bindings[7];
        this.onboardingLayout = (OnboardingLayoutBinding) bindings[3];
        setContainedBinding(this.onboardingLayout);
        this.overlapHint = (TextView) bindings[17];
        this.playerRing = (ImageView) bindings[11];
        this.pointScore = (TextView) bindings[9];
        this.scorePaddingView = (TextView) bindings[5];
        this.share = (ImageView) bindings[13];
        this.tapHint = (TextView) bindings[16];
        this.targetRing = (TargetRing) bindings[10];
        // titleText comes from slot 4, the slot viewsWithIds assigns to R.id.title_layout; in the
        // same way targetRing above is slot 10, from R.id.target_ring_layout.
        this.titleText = (AnimatingTitleTextView) bindings[4];
        this.vibration = (ImageView) bindings[14];
        this.volume = (ImageView) bindings[15];
        setRootTag(view);
        // This must stay after every field assignment, because invalidateAll() dereferences
        // highScoreLayout and onboardingLayout and would fail on null if it ran earlier.
        invalidateAll();
    }
}
