import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet once a test class, as MicroEmulator's Headless runner does. */
public abstract class MIDletTestBase
{
	static spiderman3MIDlet midlet;
	static BaseScreen screen;

	@BeforeClass
	public static void startMIDlet() throws Exception
	{
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "spiderman3MIDlet" });
		midlet = (spiderman3MIDlet) MIDletBridge.getCurrentMIDlet();
		waitFor(0, Player.STARTED);
		screen = (BaseScreen) Display.getDisplay(midlet).getCurrent();
	}

	// The player that SoundTicker registered for a sound slot.
	static Player slot(int i)
	{
		return (Player) SoundTicker.players.elementAt(i);
	}

	// Waits up to three seconds for the slot's player to reach the state, and returns its state.
	static int waitFor(int i, int state) throws InterruptedException
	{
		for (int t = 0; t < 60 && slot(i).getState() != state; t++)
		{
			Thread.sleep(50);
		}
		return slot(i).getState();
	}
}
