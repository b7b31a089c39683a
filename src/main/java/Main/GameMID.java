package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the one game canvas, which runs the game on its own thread.
 */
public final class GameMID extends MIDlet {
    static GameMID instance;
    static SpotCanvas canvas;

    public GameMID() { instance=this; }

    protected final void startApp() { if(canvas==null){canvas=new SpotCanvas(true);} Display.getDisplay(this).setCurrent(canvas); }

    protected final void pauseApp() {}

    protected final void destroyApp(boolean unconditional) {}
}
