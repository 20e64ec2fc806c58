/*
 * Renders the game's first screen to a PNG under Robolectric's native graphics mode, which draws
 * real pixels. The activity is built and shown, each child of the decor view is asked to lay out
 * again, and the clock is moved on a second. Then the whole decor view is drawn into a bitmap of
 * its size and written out.
 */
package com.landetro.vorsal.landetro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game as Android does and saves what its window shows to target/screen.png. Run only
 * by its own command: mvn -B test -Dtest=StartRingsActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRingsActivity {

    @Test
    public void start() throws Exception {
        // Unlike RingsTestSupport.start, this neither pauses the choreographer nor resets the
        // process or skips onboarding.
        RingsActivity activity = Robolectric.buildActivity(RingsActivity.class).setup().get();
        ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        // The first-run prompt, added before the window's first layout, takes the window's size
        // only when it is measured again, as a device's later passes do; a second on the clock
        // lets it finish its reveal.
        for (int i = 0; i < screen.getChildCount(); i++) {
            screen.getChildAt(i).requestLayout();
        }
        RingsTestSupport.idleFor(1000);
        // createBitmap throws IllegalArgumentException for a zero width or height, so the window
        // must have been laid out by now.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist under the working directory, or FileOutputStream
        // throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality of 100 is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
