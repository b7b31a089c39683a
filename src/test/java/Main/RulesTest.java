/*
 * Checks Utils.wrapText, which splits text at newlines and otherwise at the last break character
 * that still fits the width, and Utils.nextRandom, whose bounds are both included.
 */
package Main;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The rules the game rests on: text wrapping for help and story, and the logo dissolve's random frames. */
public class RulesTest {

    @Test(timeout = 60000) public void wrapTextCutsAtNewlinesThenAtTheLastBreakWithinTheWidth() throws Exception {
        // The game is started first, so the emulator supplies the font measured here.
        Phone.game();
        Font font = Config.font;
        assertEquals(lines("ab", "cd"), Utils.wrapText("ab\ncd", font, 100, " "));
        // The width ends inside "ccc", so the cut falls after the last space, which stays on the
        // first line.
        assertEquals(lines("aaa bbb ", "ccc"), Utils.wrapText("aaa bbb ccc", font, font.stringWidth("aaa bbb c"), " "));
        // With no space to break at, the text is cut hard after four characters.
        assertEquals(lines("abcd", "efgh", "ij"), Utils.wrapText("abcdefghij", font, font.stringWidth("abcd"), " "));
        assertEquals("a newline after too wide a text is passed over", lines("aaa ", "bbb", "c"),
            Utils.wrapText("aaa bbb\nc", font, font.stringWidth("aaa bb"), " "));
        // Width 1 with no break characters still gives each character its own line.
        assertEquals("a character wider than the width still makes a line", lines("a", "b"), Utils.wrapText("ab", font, 1, ""));
    }

    @Test public void nextRandomGivesEverySixteenthValue() {
        boolean[] seen = new boolean[16];
        // 2000 draws from 0 to 15 must reach all sixteen values, both bounds included.
        for (int i = 0; i < 2000; i++) seen[Utils.nextRandom(0, 15)] = true;
        for (int v = 0; v < 16; v++) assertTrue("value " + v, seen[v]);
    }

    private static Vector lines(String... text) {
        Vector v = new Vector();
        for (int i = 0; i < text.length; i++) v.addElement(text[i]);
        return v;
    }
}
