/*
 * Drives the sound layer through the running MIDlet's SoundController and checks each player's
 * state through slot(). The tests cover the id-to-slot mapping, the looping theme, stopping with
 * the silent clip, stopping the current sound when another starts, the wrapper registry, gating of
 * vibration and MIME detection. The expected states follow the stub MIDI player, which returns to
 * PREFETCHED when a sound ends and to REALIZED when deallocated.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class SoundLayerTest extends MIDletTestBase
{
	@Test
	public void playSoundStartsOnlyTheMappedSlot() throws Exception
	{
		SoundController sc = screen.soundController;
		// Pairs of game id and expected slot, following SoundBank.playSound: 4 goes to 1, 8 to 2,
		// 9 to 3, 13 to 4 and 10 to 5, while 0, 1, 2, 3 and 5 pass through unchanged.
		int[][] idToSlot = { { 0, 0 }, { 1, 1 }, { 2, 2 }, { 3, 3 }, { 4, 1 }, { 5, 5 }, { 8, 2 }, { 9, 3 }, { 13, 4 }, { 10, 5 } };
		for (int[] m : idToSlot)
		{
			sc.playSound(0, m[0]);
			for (int i = 0; i < 7; i++)
			{
				// Exactly one slot may be STARTED after each call, because Sound.play stops and
				// deallocates the previous current player.
				assertEquals("id " + m[0] + ", slot " + i, i == m[1], slot(i).getState() == Player.STARTED);
			}
		}
		assertEquals(13, Identity.identity(13));
		sc.playSound(0, 0);
		// Ids 6 and -1 are expected to leave the theme playing: SoundBank.playSound returns early
		// for 6 and catches the array error for -1.
		sc.playSound(0, 6);
		sc.playSound(0, -1);
		assertEquals(Player.STARTED, slot(0).getState());
		// The theme loops for ever, the others play once.
		Thread.sleep(1200);
		// Still STARTED after 1.2 s because playLooped(0) gave the theme a loop count of -1.
		assertEquals(Player.STARTED, slot(0).getState());
		sc.playSound(0, 1);
		// A once-only sound ends by itself, and its player goes back to PREFETCHED.
		assertEquals(Player.PREFETCHED, waitFor(1, Player.PREFETCHED));
	}

	@Test
	public void stopSoundsStopsEverySlotAndAnEndedSoundPlaysAgain() throws Exception
	{
		SoundController sc = screen.soundController;
		sc.playSound(0, 0);
		sc.stopSounds(-1);
		for (int i = 0; i < 6; i++)
		{
			assertNotEquals(Player.STARTED, slot(i).getState());
		}
		// stopSounds ends by playing the silent clip, which becomes Sound.currentSound.
		assertSame(slot(6), Sound.currentSound);
		sc.playSound(0, 2);
		assertEquals(Player.PREFETCHED, waitFor(2, Player.PREFETCHED));
		// Replaying a sound that has ended starts it again, because playLooped rewinds its media
		// time to 0 first.
		sc.playSound(0, 2);
		assertEquals(Player.STARTED, slot(2).getState());
	}

	@Test
	public void startingASoundStopsTheCurrentOneAndReplayingRewinds() throws Exception
	{
		SoundController sc = screen.soundController;
		sc.playSound(0, 0);
		sc.playSound(0, 3);
		// The theme was current, so playing slot 3 stopped and deallocated it, which leaves it
		// REALIZED.
		assertEquals(Player.REALIZED, slot(0).getState());
		assertEquals(Player.STARTED, slot(3).getState());
		Thread.sleep(200);
		sc.playSound(0, 3);
		assertEquals(Player.STARTED, slot(3).getState());
		// Media time is in microseconds: without the rewind it would be near 200000 after the 200
		// ms sleep, so a value under 150000 shows that replaying started from 0.
		assertTrue(slot(3).getMediaTime() < 150000);
		// Starting the wrapper directly goes through RegisteredPlayer.start, which stops and
		// deallocates the other registered players, so slot 3 drops to REALIZED.
		slot(4).start();
		assertEquals(Player.REALIZED, slot(3).getState());
		assertEquals(Player.STARTED, slot(4).getState());
	}

	@Test
	public void registryTracksWrappersAndStopsThemAll() throws Exception
	{
		int n = SoundTicker.players.size();
		Player p = SoundTicker.createPlayer(getClass().getResourceAsStream("/theme.mid"), "audio/midi");
		assertTrue(p instanceof RegisteredPlayer);
		assertSame(p, SoundTicker.players.lastElement());
		// close unregisters the wrapper once the wrapped player reports CLOSED, which brings the
		// registry back to n.
		p.close();
		assertEquals(n, SoundTicker.players.size());
		assertFalse(SoundTicker.players.contains(p));
		screen.soundController.playSound(0, 0);
		SoundTicker.stopAll();
		assertEquals(n, SoundTicker.players.size());
		for (int i = 0; i < n; i++)
		{
			// stopAll is expected to stop and deallocate each registered player, so all n end up
			// REALIZED.
			assertEquals(Player.REALIZED, slot(i).getState());
		}
		SoundTicker.playTone(60, 100, 50);
	}

	@Test
	public void vibrationWaitsUntilNoPlayerIsStarted() throws Exception
	{
		final Device real = DeviceFactory.getDevice();
		final int[] calls = { 0 };
		// A proxy Device counts vibrate calls and returns true for each of them, passing every
		// other method on to the real device.
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] { Device.class },
				(proxy, m, args) -> m.getName().equals("vibrate") ? (Object) (++calls[0] > 0) : m.invoke(real, args)));
		try
		{
			Display d = Display.getDisplay(midlet);
			screen.soundController.playSound(0, 0);
			// With the theme STARTED, the helper returns false without reaching the device.
			assertFalse(VibrationHelper.vibrate(d, 100));
			assertEquals(0, calls[0]);
			screen.soundController.stopSounds(-1);
			// Vibration goes through only once the silent clip has ended and no player is STARTED.
			waitFor(6, Player.PREFETCHED);
			assertTrue(VibrationHelper.vibrate(d, 100));
			assertEquals(1, calls[0]);
		}
		finally
		{
			// Restores the real device so that later tests do not use the counting proxy.
			DeviceFactory.setDevice(real);
		}
	}

	private static String type(String s)
	{
		return Sound.detectMimeType(s.getBytes());
	}

	@Test
	public void detectMimeTypeReadsTheLeadingBytes()
	{
		assertEquals("audio/midi", type("MThd"));
		assertEquals("audio/x-wav", type("RIFF....WAVE"));
		assertEquals("audio/vnd.qcelp", type("RIFF....QLCM"));
		// A RIFF header whose byte 8 is neither W nor Q falls through to the MIDI default.
		assertEquals("audio/midi", type("RIFF....AVI "));
		assertEquals("audio/amr", type("#!AMR"));
		// Fifteen characters, then the value 4 at index 15 and four filler bytes, so the
		// three-letter tag appended next lands at indexes 20 to 22.
		String smaf = "MMMD..........." + (char) 4 + "....";
		assertEquals("audio/adpmc", type(smaf + "ATR"));
		assertEquals("audio/adpmc", type(smaf + "MTR"));
		assertEquals("audio/smaf-phrase", type(smaf + "MMM"));
		assertEquals("audio/mp3", Sound.detectMimeType(new byte[] { (byte) 0xFF, (byte) 0xFB }));
		// Unrecognised leading bytes also give audio/midi.
		assertEquals("audio/midi", type("OggS"));
	}
}
