/*
 * The jobs of Vier, each through the real MIDlet as MicroEmulator starts it headless, with keys
 * sent to the real VierCanvas by its own key codes.
 */
package edu.beldetec.vier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class VierJobsTest
{
    private Vier vier;
    private VierCanvas canvas;

    @Before
    public void start() throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "edu.beldetec.vier.Vier"});
        vier = (Vier) MIDletBridge.getCurrentMIDlet();
        // startApp runs on the emulator's own thread, so the canvas shows a little later.
        for (int i = 0; i < 100 && canvas == null; i++)
        {
            Thread.sleep(20);
            canvas = (VierCanvas) Display.getDisplay(vier).getCurrent();
        }
    }

    private void press(int... actions)
    {
        for (int action : actions)
            canvas.keyPressed(canvas.getKeyCode(action));
    }

    /** A private field of the program, read where it has no getter. */
    static Object field(Object owner, String name) throws Exception
    {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private Game game() throws Exception
    {
        return (Game) field(canvas, "myGame");
    }

    private boolean ended(MIDlet midlet)
    {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    @Test
    public void menuWrapsAndStartsTwoPlayerMatch() throws Exception
    {
        assertEquals(0, canvas.getGameMode());
        // Up wraps from "1 Player" to "Exit", down wraps back, down again is "2 Player".
        press(Canvas.UP, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
        assertEquals(1, canvas.getGameMode());
        press(Canvas.FIRE);
        assertEquals("no robot answers", 2, game().getAktivPlayer());
        assertEquals(1, game().getFeld(0, 7));
    }

    @Test
    public void twoPlayerMatchEndsOnFourInARow() throws Exception
    {
        press(Canvas.DOWN, Canvas.FIRE);
        press(Canvas.RIGHT, Canvas.RIGHT, Canvas.LEFT);
        assertEquals(1, game().getCourserX());
        press(Canvas.FIRE, Canvas.LEFT, Canvas.FIRE);
        assertEquals(1, game().getFeld(1, 7));
        assertEquals(2, game().getFeld(0, 7));
        assertEquals(0, game().getFeld(0, 6));
        assertEquals(1, game().getAktivPlayer());
        press(Canvas.RIGHT, Canvas.FIRE, Canvas.LEFT, Canvas.FIRE, Canvas.RIGHT, Canvas.FIRE, Canvas.LEFT, Canvas.FIRE);
        assertEquals(1, canvas.getGameMode());
        press(Canvas.RIGHT, Canvas.FIRE);
        assertEquals(2, canvas.getGameMode());
        assertEquals(1, game().getWinner());
        press(Canvas.FIRE);
        assertEquals(0, canvas.getGameMode());
    }

    @Test(timeout = 20000)
    public void onePlayerMatchesRunWithoutFault()
    {
        press(Canvas.FIRE);
        // A robot column off the board came in about one random move of twenty: 300 drops over
        // several matches show it.
        for (int i = 0; i < 300; i++)
        {
            press(Canvas.RIGHT, Canvas.FIRE);
            if (canvas.getGameMode() == 2)
                press(Canvas.FIRE, Canvas.FIRE);
            assertEquals(1, canvas.getGameMode());
        }
    }

    @Test
    public void exitCommandLeavesMatchThenEndsMidlet() throws Exception
    {
        Command exit = (Command) field(vier, "exitCommand");
        press(Canvas.DOWN, Canvas.FIRE);
        vier.commandAction(exit, canvas);
        assertEquals(0, canvas.getGameMode());
        assertFalse(ended(vier));
        vier.commandAction(exit, canvas);
        assertTrue(ended(vier));
    }

    @Test
    public void exitEntryEndsMidlet()
    {
        press(Canvas.UP, Canvas.FIRE);
        assertTrue(ended(vier));
    }
}
