/*
 * Drives the game through the helpers in Phone: each test reaches the main menu through menu(),
 * opens an entry with RIGHT and FIRE, then sends key presses and reads the canvas's private fields
 * and its board by reflection. All tests share one emulator and one canvas, started by the first
 * call to game(). Each test therefore begins from whatever screen the previous one left. The
 * ending test runs last because no screen can be opened once the MIDlet is gone.
 */
package Main;

import static Main.Phone.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.sound.midi.MidiSystem;

import org.junit.AfterClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game's features, played through MicroEmulator with the keys a player presses. */
public class GameTest {

    @Test public void startShowsBothLogosThenTheMenuWithStageOne() throws Exception {
        game();
        // The canvas passed through state 21, then 22, then 0, and game() pressed LEFT during
        // state 21, so an arrow pressed before any board exists does not stop the start.
        assertEquals("[21, 22, 0]", started.toString());
        assertEquals(1, get("level"));
        int[] firstSpot = board().grid[0];
        // A grid row holds a spot's x and y in the first picture, its x and y in the second, then
        // a found flag; stage one's first spot stands at the same place in both pictures and is
        // not yet found.
        assertArrayEquals(new int[] {76, 37, 76, 37, 0}, firstSpot);
    }

    @Test public void menuWrapsBothWays() throws Exception {
        menu();
        while (get("menuIndex") != 1) press(RIGHT);
        // From entry 1, LEFT wraps to the last entry, 6, and RIGHT wraps back to 1.
        press(LEFT);
        assertEquals(6, get("menuIndex"));
        press(RIGHT);
        assertEquals(1, get("menuIndex"));
    }

    @Test public void fullGamePlaysNineStagesOnOneClock() throws Exception {
        SpotCanvas c = open(1);
        for (int stage = 1; stage <= 9; stage++) {
            int s = stage;
            // A new stage counts as loaded once its level shows and all five spots are unfound
            // again.
            until(() -> get("level") == s && SpotCanvas.remainingSpots == 5);
            Board b = board();
            // Row 4's y matching that stage's data shows that each stage loads its own points.
            assertEquals(SpotData.allPoints[stage - 1][4][1], b.grid[4][1]);
            for (int k = 0; k < 5; k++) fireAt(b.grid[k][0], b.grid[k][1]);
        }
        until(() -> c.state == 8);
        // At least 595 seconds must remain after nine stages, so only the time spent finding spots
        // is counted.
        assertTrue("pauses between stages are not charged", get("timeLeft") >= 595);
        Board b = board();
        Image screen = Image.createImage(240, 320);
        // The first piece is drawn on a 240 by 320 image, the emulator's screen size. Its pixel at
        // x 120 on the piece's top row must equal the first pixel of gamepassImage, which shows
        // that overlay is drawn after the win.
        b.drawPiece(b.leftX, b.pictures[0], screen.getGraphics());
        int[] shown = new int[1], overlay = new int[1];
        screen.getRGB(shown, 0, 1, 120, b.pieceY, 1, 1);
        c.gamepassImage.getRGB(overlay, 0, 1, 0, 0, 1, 1);
        assertEquals(overlay[0], shown[0]);
        press(SOFT_RIGHT);
        assertEquals(0, c.state);

        open(1);
        // Each miss takes ten seconds off, as the next test checks, so sixty take 600 and the
        // clock runs out, giving state 9.
        for (int miss = 0; miss < 60; miss++) fireAt(0, 0);
        until(() -> c.state == 9);
        assertEquals(0, get("timeLeft"));
        press(SOFT_RIGHT);
        assertEquals(0, c.state);
    }

    @Test public void findingSpotsMovesMarksMissesAndSwaps() throws Exception {
        playStage(3);
        Board b = board();
        display().keyPressed(RIGHT);
        // Holding RIGHT moves the cursor until it stops at the picture's width; 300 ms more shows
        // it stays there while the held key keeps it fast.
        until(() -> b.cursorX == b.pictures[0].width);
        Utils.delay(300);
        assertEquals("kept inside the picture", b.pictures[0].width, b.cursorX);
        assertTrue("faster while held", b.moveSpeed > 2);
        display().keyReleased(RIGHT);
        // Releasing the key drops the speed back to 2.
        until(() -> b.moveSpeed == 2);

        int limit = get("timeLimit");
        // A miss at the corner sets showError and takes 10 seconds from timeLimit.
        fireAt(0, 0);
        assertTrue(get("showError") != 0);
        assertEquals(limit - 10, get("timeLimit"));
        until(() -> get("showError") == 0);

        // Firing twice at one spot counts it once: four remain and its found flag is set.
        fireAt(b.grid[0][0], b.grid[0][1]);
        fireAt(b.grid[0][0], b.grid[0][1]);
        assertEquals(4, SpotCanvas.remainingSpots);
        assertEquals(1, b.grid[0][4]);

        // SOFT_LEFT shows the second picture, which slides in from a full piece width, and the
        // next fire waits until the slide reaches 0.
        press(SOFT_LEFT);
        assertEquals(1, b.shownPicture);
        assertEquals(b.pieceWidth, SpotCanvas.slideOffset);
        until(() -> SpotCanvas.slideOffset == 0);
        // Spot 4's first-picture point misses here, while its second-picture point, grid[4][2] and
        // grid[4][3], is found.
        fireAt(b.grid[4][0], b.grid[4][1]);
        assertEquals("spot 4 stands elsewhere in the second picture", 4, SpotCanvas.remainingSpots);
        fireAt(b.grid[4][2], b.grid[4][3]);
        assertEquals(3, SpotCanvas.remainingSpots);
    }

    @Test public void hintMarksTheFirstUnfoundSpotOncePerStage() throws Exception {
        open(1);
        Board b = board();
        fireAt(b.grid[0][0], b.grid[0][1]);
        // Two presses of HASH mark only one spot, the first one not yet found (spot 1), and set
        // toolFlipped.
        press(HASH);
        press(HASH);
        assertEquals(3, SpotCanvas.remainingSpots);
        assertEquals(1, b.grid[1][4]);
        assertTrue(get("toolFlipped") != 0);
        for (int k = 2; k < 5; k++) fireAt(b.grid[k][0], b.grid[k][1]);
        until(() -> get("level") == 2 && SpotCanvas.remainingSpots == 5);
        // The next stage clears toolFlipped, so the hint works once more.
        assertEquals(0, get("toolFlipped"));
        press(HASH);
        assertEquals(4, SpotCanvas.remainingSpots);
    }

    @Test public void stageSelectPlaysOneStageOnThreeMinutes() throws Exception {
        SpotCanvas c = open(2);
        // Stage select stops at 1 and at 9 instead of wrapping as the menu does.
        for (int i = 0; i < 10; i++) press(LEFT);
        assertEquals(1, get("level"));
        for (int i = 0; i < 10; i++) press(RIGHT);
        assertEquals(9, get("level"));
        press(FIRE);
        assertEquals(10, c.state);
        assertEquals(9, get("level"));
        // A chosen stage plays in state 10 on a 180-second clock.
        assertEquals(180, get("timeLimit"));
        Board b = board();
        assertEquals(SpotData.allPoints[8][4][1], b.grid[4][1]);
        for (int k = 0; k < 5; k++) fireAt(b.grid[k][0], b.grid[k][1]);
        until(() -> c.state == 8);
        press(SOFT_RIGHT);
        assertEquals(0, c.state);

        playStage(1);
        // Eighteen misses at ten seconds each take all 180 seconds, so the stage is lost.
        for (int miss = 0; miss < 18; miss++) fireAt(0, 0);
        until(() -> c.state == 9);
    }

    @Test public void volumeStaysWithinSixBars() throws Exception {
        SpotCanvas c = open(3);
        // Volume stops at 0 and at 6, and SOFT_LEFT and FIRE both lead back to the menu.
        for (int i = 0; i < 8; i++) press(LEFT);
        assertEquals(0, get("volumeLevel"));
        for (int i = 0; i < 8; i++) press(RIGHT);
        assertEquals(6, get("volumeLevel"));
        press(SOFT_LEFT);
        assertEquals(0, c.state);
        open(3);
        press(FIRE);
        assertEquals(0, c.state);
    }

    @Test public void helpWrapsAndScrolls() throws Exception { readAndScroll(4); }

    @Test public void storyWrapsAndScrolls() throws Exception { readAndScroll(5); }

    @Test public void backFromPlayGoesToTheMenu() throws Exception {
        SpotCanvas c = open(1);
        press(SOFT_RIGHT);
        assertEquals(0, c.state);
        playStage(2);
        press(SOFT_RIGHT);
        assertEquals(0, c.state);
    }

    @Test public void musicIsLoadedAndReady() throws Exception {
        // The music object's player is at least prefetched, and the MIDI file it plays holds a
        // single track.
        Player player = (Player) field(field(game(), "music"), "mid");
        assertTrue(player.getState() >= Player.PREFETCHED);
        assertEquals(1, MidiSystem.getSequence(getClass().getResourceAsStream("/spotMusic.mid")).getTracks().length);
    }

    /** Runs after the tests, since it ends the MIDlet. */
    @AfterClass public static void exitEndsTheMidlet() throws Exception {
        SpotCanvas c = open(6);
        // SOFT_RIGHT on entry 6 goes back to the menu, while SOFT_LEFT ends the MIDlet, which
        // shows once its context is gone.
        press(SOFT_RIGHT);
        assertEquals(0, c.state);
        open(6);
        display().keyPressed(SOFT_LEFT);
        until(() -> MIDletBridge.getMIDletContext(GameMID.instance) == null);
    }

    private static SpotCanvas playStage(int stage) throws Exception {
        SpotCanvas c = open(2);
        // Nine LEFT presses reach stage 1 from any stage, then stage minus one RIGHT presses
        // follow, so stage 3 takes two.
        for (int i = 0; i < 9; i++) press(LEFT);
        for (int i = 1; i < stage; i++) press(RIGHT);
        press(FIRE);
        assertEquals(10, c.state);
        return c;
    }

    private static void readAndScroll(int entry) throws Exception {
        SpotCanvas c = open(entry);
        Vector lines = (Vector) field(c, "textLines");
        assertTrue(lines.size() > 1);
        // The text wraps to more than one line, and every wrapped line fits within textWidth.
        for (int i = 0; i < lines.size(); i++) assertTrue(Config.font.stringWidth((String) lines.elementAt(i)) <= get("textWidth"));
        // A frame moves scrollY a step and then clamps it, so it is read once a frame has ended.
        hold(UP, 300);
        until(() -> get("scrollY") == 0);
        // Lines are one and a half font heights apart, so the bottom is the text's height less the
        // view. With 20 lines of 16 pixels and a view of 200 that is 280, while a short text stays
        // at 0.
        final int end = Math.max(0, lines.size() * Config.font.getHeight() * 3 / 2 - get("viewHeight"));
        display().keyPressed(DOWN);
        until(() -> get("scrollY") == end);
        // Holding DOWN 300 ms past the end must not move scrollY beyond it.
        Utils.delay(300);
        display().keyReleased(DOWN);
        until(() -> get("scrollY") == end);
        press(SOFT_RIGHT);
        assertEquals(0, c.state);
    }
}
