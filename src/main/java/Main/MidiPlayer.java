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

	public MidiPlayer(String paramString) {
		InputStream localInputStream;
		// A missing resource is only logged. The failure then surfaces in createPlayer below.
		if ((localInputStream = getClass().getResourceAsStream(paramString)) == null)
			System.out.println(new StringBuffer()
					.append("Error happens: InputStream not found ")
					.append(paramString).toString());
		try {
			if (Config.useMidi)
				this.mid = Manager.createPlayer(localInputStream, "audio/midi");
			else
				this.mid = Manager.createPlayer(localInputStream, "audio/mpeg");
			// realize must come before prefetch and getControl.
			this.mid.realize();
			this.mid.addPlayerListener(this);
			this.mid.prefetch();
			// The loop count makes the track repeat.
			this.mid.setLoopCount(9999);
			this.vc = ((VolumeControl) this.mid.getControl("VolumeControl"));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public final void play() {
		try {
			if (this.mid != null)
				this.mid.start();
		} catch (MediaException localMediaException) {
			localMediaException.printStackTrace();
		}
	}

	public final void setVolume(int paramInt) {
		System.out.println("a");
		if (this.vc != null)
			this.vc.setLevel(paramInt);
		try {
			// Level 0 stops playback. Otherwise play is called only when the state is not 400
			// (Player.STARTED), so a running player is not restarted.
			if (this.vc.getLevel() == 0)
				this.mid.stop();
			else if ((this.vc.getLevel() != 0)
					&& (this.mid.getState() != 400))
				play();
		} catch (Exception localException) {
		}
	}


	public final void playerUpdate(Player paramPlayer, String paramString,
			Object paramObject) {
	}
}
