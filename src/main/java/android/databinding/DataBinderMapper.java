/*
 * Resolves data-binding layouts in two steps. getLayoutId turns the tag on a root view, such as
 * "layout/target_ring_0", into a layout resource id. getDataBinder then turns that id and the
 * already inflated root view into the matching binding by calling its inflate(View,
 * DataBindingComponent). An unknown tag gives 0 and an unknown id gives null, so neither step
 * throws on a layout it does not know.
 */
package android.databinding;

import android.view.View;

import com.landetro.vorsal.landetro.R;
import com.landetro.vorsal.landetro.databinding.ActivityRingsBinding;
import com.landetro.vorsal.landetro.databinding.GameOverDialogBinding;
import com.landetro.vorsal.landetro.databinding.HighScoreLayoutBinding;
import com.landetro.vorsal.landetro.databinding.LandeTroDialogBinding;
import com.landetro.vorsal.landetro.databinding.OnboardingLayoutBinding;
import com.landetro.vorsal.landetro.databinding.TargetRingBinding;

/**
 * Maps each bound layout to its binding class, as DataBindingUtil asks.
 */
public class DataBinderMapper {
    /**
     * The minimum platform API level the bindings are built for, held as 16.
     */
    public static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // Each branch hands the existing root view to the binding's inflate overload, which takes
        // a view rather than an inflater. The layout two_rings_dialog maps to
        // LandeTroDialogBinding.
        if (layoutId == R.layout.activity_rings) {
            return ActivityRingsBinding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.game_over_dialog) {
            return GameOverDialogBinding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.high_score_layout) {
            return HighScoreLayoutBinding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.two_rings_dialog) {
            return LandeTroDialogBinding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.onboarding_layout) {
            return OnboardingLayoutBinding.inflate(view, bindingComponent);
        } else if (layoutId == R.layout.target_ring) {
            return TargetRingBinding.inflate(view, bindingComponent);
        }
        // Any id not listed gets null, including the 0 that getLayoutId returns for an unknown
        // tag.
        return null;
    }

    /**
     * No layout of the app has a merge root, so no binding spans several views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        // A view with no tag is not a bound layout root. Android never gives a resource the id 0,
        // so callers can test the result against 0.
        if (tag == null) {
            return 0;
        }
        // Only the "_0" suffix is matched, so a tag with any other suffix also falls through to 0.
        switch (tag) {
            case "layout/activity_rings_0":
                return R.layout.activity_rings;
            case "layout/game_over_dialog_0":
                return R.layout.game_over_dialog;
            case "layout/high_score_layout_0":
                return R.layout.high_score_layout;
            case "layout/two_rings_dialog_0":
                return R.layout.two_rings_dialog;
            case "layout/onboarding_layout_0":
                return R.layout.onboarding_layout;
            case "layout/target_ring_0":
                return R.layout.target_ring;
        }
        return 0;
    }

    /**
     * The layouts declare no variables, so the only binding id is 0, "_all".
     */
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
