import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

public final class VibrationHelper
{
	// vibrates only while no registered player is started
	public final static boolean vibrate(Display d, int ms)
	{
		boolean goOn = true;
		Vector v = SoundTicker.getPlayers();
		for (int c = 0; c < v. size(); c++)
		{
			RegisteredPlayer i = null;
			if ((i =(RegisteredPlayer)v. elementAt(c)) != null)
			{
				// One started player suppresses the vibration.
				if (i.getState() == Player.STARTED) { goOn = false; break; }
			}
		}
		if (goOn)
		{
			// Returns false when Display.vibrate throws.
			try { return d.vibrate(ms); }
			catch (Exception e) { return false; }
		}
		else return false;
	}
}
