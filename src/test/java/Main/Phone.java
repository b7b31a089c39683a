package Main;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once in MicroEmulator, headless, in this JVM, presses keys as the emulator's
 * keyboard does, and reads the canvas's fields.
 */
final class Phone {
    static final int UP=-1, DOWN=-2, LEFT=-3, RIGHT=-4, FIRE=-5, SOFT_LEFT=-6, SOFT_RIGHT=-7, HASH=35;
    /** The states the canvas went through from its start to the menu. */
    static final List<Integer> started = new ArrayList<>();

    static synchronized SpotCanvas game() throws Exception {
        if (GameMID.canvas == null) {
            Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
                "--appclassloader", "system", "Main.GameMID"});
            until(() -> {
                int s = GameMID.canvas.state;
                if (started.isEmpty() || started.get(started.size() - 1) != s) {
                    started.add(s);
                    if (s == 21) press(LEFT); // an arrow during the logos, before there is a board
                }
                return GameMID.canvas.state == 0 && board() != null;
            });
        }
        return GameMID.canvas;
    }

    /** Back to the main menu from any screen. */
    static SpotCanvas menu() throws Exception {
        SpotCanvas c = game();
        if (c.state != 0) press(c.state == 3 ? FIRE : SOFT_RIGHT);
        until(() -> GameMID.canvas.state == 0);
        return c;
    }

    /** Opens menu entry 1..6 from the main menu. */
    static SpotCanvas open(int entry) throws Exception {
        SpotCanvas c = menu();
        while (get("menuIndex") != entry) press(RIGHT);
        press(FIRE);
        assertEquals(entry, c.state);
        return c;
    }

    static DisplayAccess display() { return MIDletBridge.getMIDletAccess(GameMID.instance).getDisplayAccess(); }

    static void press(int key) throws Exception { display().keyPressed(key); display().keyReleased(key); handled(); }

    static void hold(int key, long millis) throws Exception { display().keyPressed(key); Utils.delay(millis); display().keyReleased(key); handled(); }

    /** Waits until the emulator's event thread has handed on every key event so far. */
    static void handled() throws Exception {
        boolean[] done = {false};
        Display.getDisplay(GameMID.instance).callSerially(() -> done[0] = true);
        until(() -> done[0]);
    }

    /** Puts the cursor on a point of the picture shown and presses fire. */
    static void fireAt(int x, int y) throws Exception { Board b = board(); b.cursorX = x; b.cursorY = y; press(FIRE); }

    static Board board() throws Exception { return (Board) field(GameMID.canvas, "board"); }

    /** A field of the canvas as a number, a flag as 0 or 1. */
    static int get(String name) throws Exception {
        Object value = field(GameMID.canvas, name);
        return value instanceof Boolean ? (((Boolean) value).booleanValue() ? 1 : 0) : ((Number) value).intValue();
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    interface Condition { boolean holds() throws Exception; }

    static void until(Condition c) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }
}
