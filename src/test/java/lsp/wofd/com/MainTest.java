/*
 * Drives main's WheelView through taps and simulated frames, then checks both its fields and the
 * pixels it draws. open builds the activity, takes the wheel as the content view's second child
 * and draws a first frame. Each frame redraws the whole window into screen and idles the looper,
 * so every pixel check must come after a frame. spin advances the clock 250 ms per step and draws
 * each time until circleCounter reaches runTo. assertCells samples each cell and expects either
 * its resting colour, or red for the answer and blue for every other cell.
 */
package lsp.wofd.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    /**
     * Index-aligned: entry i is the label and the resting colour of cell i.
     */
    static final int[] WORDS = {R.string.Go_for_it, R.string.No_Way, R.string.May_be, R.string.Yes, R.string.Very_doubtful};
    static final int[] CELLS = {R.color.solid_yellow, R.color.magenta, R.color.siena1, R.color.litghGreen, R.color.litghBlue};

    main activity;
    WheelView wheel;
    Bitmap screen;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 expects the wheel to sit above one earlier child;
        // openingShowsTheWheelOverLayoutMain checks that count.
        wheel = (WheelView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        frame();
    }

    /** Draws the window once, as a frame does, then runs what the main looper has due. */
    void frame() {
        View decor = activity.getWindow().getDecorView();
        screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a frame every 250 ms until the spin ends and returns how many steps it took. */
    int spin() {
        int steps = 0;
        frame();
        // The cap of 100 keeps a wheel that never reaches runTo from looping forever; the returned
        // count is then 100.
        while (wheel.circleCounter < wheel.runTo && steps < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            frame();
            steps++;
        }
        return steps;
    }

    void tap(float x, float y) {
        // Only a down event at time 0 is sent, with no up event, so the tests expect the wheel to
        // act on the down alone.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    void tapButton() {
        // The centre is in the wheel's own coordinates, which is what dispatchTouchEvent on the
        // wheel receives.
        tap(wheel.cCenterX, wheel.cCenterY);
    }

    /** The screen's colour halfway out along cell i's middle. */
    int cellPixel(int i) {
        int[] at = new int[2];
        // The wheel's offset in the window maps its own coordinates onto the decor bitmap.
        wheel.getLocationInWindow(at);
        // Angles are in degrees with y pointing down; start 0 and sweep 72 give 36°, so with
        // radious 200 the sample sits at centre plus about (80.9, 58.8).
        double angle = Math.toRadians(wheel.cellStartAngle[i] + wheel.cellSweepAngle[i] / 2);
        return screen.getPixel(at[0] + (int) (wheel.cCenterX + wheel.radious / 2 * Math.cos(angle)),
                at[1] + (int) (wheel.cCenterY + wheel.radious / 2 * Math.sin(angle)));
    }

    void assertCells(int highlighted) {
        for (int i = 0; i < 5; i++) {
            // A negative index means nothing is picked, so each cell keeps its own colour.
            int expected = highlighted < 0 ? activity.getColor(CELLS[i])
                    : i == highlighted ? activity.getColor(R.color.solid_red) : Color.BLUE;
            assertEquals("cell " + i, expected, cellPixel(i));
        }
    }

    @Test
    public void openingShowsTheWheelOverLayoutMain() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertSame(wheel, content.getChildAt(1));
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() - 102, wheel.getHeight());
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.getString(WORDS[i]), wheel.Words[i]);
        }
        assertCells(-1);
        assertEquals("?", wheel.buttonText);
        // A hardware-accelerated window draws each view on a canvas of its own.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void askingSpinsThenHighlightsTheAnswerItReaches() {
        tapButton();
        // runTo is set by the tap itself, before any frame, and spin must take exactly that many
        // 250 ms steps.
        int steps = wheel.runTo;
        assertTrue(steps >= 10 && steps <= 34);
        assertEquals(steps, spin());
        // The answer is the step count mod 5; for example, runTo 17 leaves cell 2 red.
        assertCells(steps % 5);
        assertEquals("*", wheel.buttonText);
    }

    @Test
    public void clearingBringsBackAllCellsForTheNextQuestion() {
        tapButton();
        spin();
        tapButton();
        frame();
        assertCells(-1);
        assertEquals("?", wheel.buttonText);
        tapButton();
        // After clearing, another tap starts a fresh spin, with runTo again at least 10.
        assertTrue(wheel.runTo >= 10);
    }

    @Test
    public void tapsOutsideTheButtonOrWhileSpinningChangeNothing() {
        // (1, 1) lies in the wheel's corner, outside the button, so runTo must stay 0.
        tap(1, 1);
        frame();
        assertEquals(0, wheel.runTo);
        assertCells(-1);

        tapButton();
        frame();
        int steps = wheel.runTo;
        int counter = wheel.circleCounter;
        // A second tap during a spin must neither restart it nor move its counter.
        tapButton();
        assertEquals(steps, wheel.runTo);
        assertEquals(counter, wheel.circleCounter);

        spin();
        // After the spin, a tap outside the button must keep the highlight and the "*" label.
        int answer = wheel.redCell;
        tap(1, 1);
        frame();
        assertCells(answer);
        assertEquals("*", wheel.buttonText);
    }
}
