/*
 * Wraps one looping Player for a bundled resource, created as MIDI or MPEG depending on
 * Config.useMidi. A failure during setup is printed and can leave the player or the volume control
 * null, so play checks the player before starting it.
 */
package Main;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

final public class MidiPlayer implements PlayerListener {
	private Player mid;
	private VolumeControl vc;

	public MidiPlayer(String resource) {
		InputStream stream;
		// A missing resource is only logged; setup still continues.
		if ((stream = getClass().getResourceAsStream(resource)) == null)
			System.out.println("Error happens: InputStream not found " + resource);
		try {
			if (Config.useMidi)
				this.mid = Manager.createPlayer(stream, "audio/midi");
			else
				this.mid = Manager.createPlayer(stream, "audio/mpeg");
			this.mid.realize();
			this.mid.addPlayerListener(this);
			this.mid.prefetch();
			this.mid.setLoopCount(9999);
			this.vc = ((VolumeControl) this.mid.getControl("VolumeControl"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void play() {
		try {
			if (this.mid != null)
				this.mid.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public final void setVolume(int level) {
		System.out.println("a");
		if (this.vc != null)
			this.vc.setLevel(level);
		try {
			// Level zero stops playback, and a nonzero level restarts it if it is not running; any
			// exception here is ignored.
			if (this.vc.getLevel() == 0)
				this.mid.stop();
			else if ((this.vc.getLevel() != 0)
					&& (this.mid.getState() != Player.STARTED))
				play();
		} catch (Exception e) {
		}
	}


	public final void playerUpdate(Player player, String event,
			Object eventData) {
	}
}
