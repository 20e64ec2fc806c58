/*
 * Stand-in for an outside tap-target prompt library, under the short name OnboardingHelper calls:
 * a plain overlay over the activity in the background colour, with a focal circle in the focal
 * colour around the target view and the two texts. A tap closes it and reports state 6 (closed).
 */
package b.a.a.a.b_2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class b_3 extends View {
    public static final int STATE_CLOSED = 6;

    /**
     * Told of the prompt's state changes.
     */
    public interface OnStateChangedListener {
        void onStateChanged(b_3 prompt, int state);
    }

    private final Activity activity;
    private final Paint focalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint primaryPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint secondaryPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private int backgroundColour;
    private View target;
    private String primaryText = "";
    private String secondaryText = "";
    private boolean closeOnFocalTap;
    private boolean closeOnOutsideTap;
    private OnStateChangedListener listener;
    private float focalX;
    private float focalY;
    private float focalRadius;

    public b_3(Activity activity) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setTextSize(20 * density);
        primaryPaint.setFakeBoldText(true);
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setTextSize(15 * density);
    }

    public b_3 b(int backgroundColour) {
        this.backgroundColour = backgroundColour;
        return this;
    }

    public b_3 c(int focalColour) {
        focalPaint.setColor(focalColour);
        return this;
    }

    public b_3 a(View target) {
        this.target = target;
        return this;
    }

    public b_3 a(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }

    public b_3 b(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    /**
     * Whether a tap on the focal circle closes the prompt.
     */
    public b_3 a(boolean closeOnFocalTap) {
        this.closeOnFocalTap = closeOnFocalTap;
        return this;
    }

    /**
     * Whether a tap outside the focal circle closes the prompt.
     */
    public b_3 b(boolean closeOnOutsideTap) {
        this.closeOnOutsideTap = closeOnOutsideTap;
        return this;
    }

    public b_3 a(OnStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the prompt over the activity's content.
     */
    public b_3 K() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        target.getLocationInWindow(location);
        focalX = location[0] - left + target.getWidth() / 2f;
        focalY = location[1] - top + target.getHeight() / 2f;
        focalRadius = Math.max(target.getWidth(), target.getHeight()) / 2f
                + primaryPaint.getTextSize();

        canvas.drawColor(backgroundColour);
        canvas.drawCircle(focalX, focalY, focalRadius, focalPaint);

        int textWidth = getWidth() * 4 / 5;
        StaticLayout primary = new StaticLayout(primaryText, primaryPaint, textWidth,
                Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        StaticLayout secondary = new StaticLayout(secondaryText, secondaryPaint, textWidth,
                Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        float gap = primaryPaint.getTextSize() / 2;
        // The texts go below a target in the upper half of the screen, above one in the lower.
        float textTop = focalY < getHeight() / 2f ? focalY + focalRadius + gap
                : focalY - focalRadius - gap - primary.getHeight() - secondary.getHeight();
        canvas.save();
        canvas.translate((getWidth() - textWidth) / 2f, textTop);
        primary.draw(canvas);
        canvas.translate(0, primary.getHeight());
        secondary.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean onFocal = Math.hypot(event.getX() - focalX, event.getY() - focalY)
                    <= focalRadius;
            if (onFocal ? closeOnFocalTap : closeOnOutsideTap) {
                ((ViewGroup) getParent()).removeView(this);
                if (listener != null) {
                    listener.onStateChanged(this, STATE_CLOSED);
                }
            }
        }
        return true;
    }
}
