/*
 * Runs against the MIDlet that MIDletTestBase starts once per test class, so these tests share its
 * screen, sounds and stored sound setting. They cover startup, pausing and resuming, and switching
 * sound off and on, reading player states through slot().
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;

public class MIDletTest extends MIDletTestBase
{
	@Test
	public void startShowsGameScreenAndPlaysTheme()
	{
		assertTrue(Display.getDisplay(midlet).getCurrent() instanceof GameScreen);
		assertEquals(7, SoundBank.sounds.length);
		// Expects one registered player per sound slot, in loading order, which is what lets
		// slot(i) stand for SoundBank.sounds[i].
		assertEquals(7, SoundTicker.players.size());
		for (int i = 0; i < 7; i++)
		{
			assertNotNull(SoundBank.sounds[i]);
			assertTrue(SoundTicker.players.elementAt(i) instanceof RegisteredPlayer);
		}
		assertEquals(Player.STARTED, slot(0).getState());
		assertSame(slot(0), Sound.currentSound);
	}

	@Test
	public void pauseStopsThemeAndResumePlaysItAgain() throws Exception
	{
		midlet.pauseApp();
		assertNotEquals(Player.STARTED, slot(0).getState());
		// Pausing plays the silent clip in slot 6, and waiting for it to end back in PREFETCHED
		// keeps it from still running when startApp plays the theme.
		assertEquals(Player.PREFETCHED, waitFor(6, Player.PREFETCHED));
		midlet.startApp();
		assertEquals(Player.STARTED, slot(0).getState());
		assertSame(screen, Display.getDisplay(midlet).getCurrent());
	}

	@Test
	public void soundOffIsStoredAndSoundOnPlaysAgain() throws Exception
	{
		SoundController sc = screen.soundController;
		sc.setActive(false);
		assertNotEquals(Player.STARTED, slot(0).getState());
		assertFalse(sc.isActive());
		screen.soundOn = true;
		// soundOn was just set to true, so reading back with false can only turn it off from the
		// stored record, which shows that setActive(false) saved sound off.
		screen.updateSoundState(false);
		assertFalse(screen.soundOn);
		waitFor(6, Player.PREFETCHED);
		screen.showNotify();
		assertNotEquals(Player.STARTED, slot(0).getState());
		sc.setActive(true);
		assertTrue(sc.isActive());
		screen.showNotify();
		assertEquals(Player.STARTED, slot(0).getState());
	}
}
