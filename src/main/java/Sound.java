/*
 * Holds one sound's bytes and plays them through a registered player from SoundTicker, guessing
 * the content type from the leading bytes. createPlayer builds and realizes the player when data
 * is set, or later on play. play and playLooped then make it the shared currentSound, stopping and
 * deallocating whichever other player held that slot. playerUpdate keeps the state field in step
 * with player events. The methods are synchronized per Sound, but currentSound is static and
 * shared by all of them.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/** <b>Sound</b> objects hold the data of one sound and play it through a Player, listening to its events.
  */

public final class Sound implements PlayerListener
{
	private Player player; // a Player instance
	private int state;
	private int loopCount;
	private int toneMode;
	private int toneNote;
	/**
	 * Player last started by any Sound; play compares against it to stop and release the previous
	 * one.
	 */
	public static Player currentSound;
	private byte[] data = null; // the data buffer for this sound

	static
	{
		// tone frequency / MIDI note pairs
		int[][] toneTable = {{28, 21}, {31, 23}, {33, 24}, {37, 26}, {41, 28}, {44, 29}, {49, 31}, {55, 33}, {62, 35},
				{65, 36}, {73, 38}, {82, 40}, {87, 41}, {98, 43}, {110, 45}, {123, 47}, {131, 48}, {147, 50}, {165, 52},
				{175, 53}, {196, 55}, {220, 57}, {247, 59}, {262, 60}, {294, 62}, {330, 64}, {349, 65}, {392, 67},
				{440, 69}, {494, 71}, {523, 72}, {587, 74}, {659, 76}, {698, 77}, {784, 79}, {880, 81}, {988, 83},
				{1047, 84}, {1175, 86}, {1319, 88}, {1397, 89}, {1568, 91}, {1760, 93}, {1976, 95}, {2093, 96},
				{2349, 98}, {2637, 100}, {2793, 101}, {3136, 103}, {3520, 105}, {3951, 107}, {4186, 108}};
	}

	public Sound(byte[] d, int type)
	{
		state = 3; // closed
		loopCount = 1; // sound plays once
		toneMode = 0;
		setData(d, type);
	}
	// create a Player instance for playing this sound
	private void createPlayer()
	{
		try
		{
			// An empty data array makes detectMimeType throw; the exception is printed and player
			// stays null, so play tries creation again.
			String type=detectMimeType(data);
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			player = SoundTicker.createPlayer(bis, type);
			player.addPlayerListener(this);
			player.realize();
			player.setLoopCount(1);
			bis.close();
		}
		catch (Exception ex)
		{
			System.out.println(ex.toString());
		}
	}
	public static final String detectMimeType(byte[] data)
	{
		if (data[0] == 0x52)
			if (data[8] == 0x57)
				return "audio/x-wav";
			else if (data[8] == 0x51)
				return "audio/vnd.qcelp";
			else {}
		else if ((data[0] == 0x4D) && (data[1] == 0x54))
			return "audio/midi";
		else if (data[0] == 0x23)
			return "audio/amr";
		else if ((data[0] == 0x4D) && (data[1] == 0x4D))
		{
			// Byte 15 gives an offset: with data[15] equal to 4, bytes 20 to 22 are compared; if
			// none of the three patterns matches, the chain falls through to the midi default.
			if ((data[16 + data[15]] == 0x41) && (data[17 + data[15]] == 0x54) && (data[18 + data[15]] == 0x52))
				return "audio/adpmc";
			else if ((data[16 + data[15]] == 0x4D) && (data[17 + data[15]] == 0x54) && (data[18 + data[15]] == 0x52))
				return "audio/adpmc";
			else if ((data[16 + data[15]] == 0x4D) && (data[17 + data[15]] == 0x4D) && (data[18 + data[15]] == 0x4D))
				return "audio/smaf-phrase";
		}
		else if (data[0] == (byte) 0xFF)
			return "audio/mp3";
		// Also reached when the first byte took the first branch but byte 8 matched neither case.
		return "audio/midi";
	}
	public final void setData(byte[] d, int type) throws IllegalArgumentException
	{
		data = d;
		createPlayer();
		state = 1; // stopped
	}
	public final synchronized void playLooped(int loops) throws IllegalArgumentException
	{
		
		try
		{
			if (player != null)
			{
				if (player.getMediaTime() != 0) player.setMediaTime(0);
			}
		}
		catch (MediaException me) { System.out.println(me.toString()); }
		catch (Exception e) { System.out.println(e.toString()); }
		
		// Zero means endless: playLooped(0) gives -1, the loop count a Player takes as play
		// forever, while playLooped(3) keeps 3.
		loopCount = (loops == 0 ? -1 : loops);
		
		play();
	}
	
	public final synchronized void play()
	{
		try
		{
			if (toneMode != 0) SoundTicker.playTone(toneMode, toneNote, 100);
			else
			{
				if (player == null) createPlayer();
				if (currentSound != null)
				{
					if (currentSound != player)
					{
						if (currentSound.getState() != Player.CLOSED)
						{
							currentSound.stop();
							currentSound.deallocate();
						}
						// Only a switch from another player stops it and prefetches this one;
						// replaying the current player skips both.
						player.prefetch();
					}
				}

				currentSound = player;
				// setLoopCount is not allowed on a started player.
				if (player.getState() != Player.STARTED)
				{
					if (player.getState() != Player.CLOSED)
						player.setLoopCount(loopCount);
				}
				if (player.getState() != Player.CLOSED) player.start();
				state = 0; // playing
			}
		}
		catch (MediaException me) { System.out.println(me.toString()); }
		catch (Exception e) { System.out.println(e.toString()); }
	}
	
	public final synchronized void stop()
	{
		try
		{
			if ((toneMode == 0) && (player != null))
			{
				if (player.getState() != Player.CLOSED)
				{
					player.stop();
					state = 1; // stopped
				}
			}
		}
		catch (MediaException me) { System.out.println(me.toString()); }
		catch (Exception e) { System.out.println(e.toString()); }
	}
	public final void playerUpdate(Player p, String s, Object e)
	{
		// Compares event strings by reference against the PlayerListener constants.
		if (s == PlayerListener.STARTED)
		{
			state = 0; // playing
		}
		else if ((s == PlayerListener.STOPPED) || (s == PlayerListener.END_OF_MEDIA))
		{
			state = 1; // stopped
		}
		else if (s == PlayerListener.CLOSED)
		{
			state = 3;
		}
	}
}
