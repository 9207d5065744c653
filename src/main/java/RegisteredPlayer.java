/*
 * Forwards every Player call to a wrapped player while keeping the SoundTicker registry in step.
 * Before starting, it has SoundTicker stop and deallocate every other registered player. On close,
 * it removes itself from the registry once the wrapped player reports closed.
 * SoundTicker.createPlayer builds these wrappers and registers them, so any player it hands out
 * follows this path.
 */
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.TimeBase;

/** <b>RegisteredPlayer</b> wraps a Player, keeping it registered with <b>SoundTicker</b> and stopping the other players when it starts.
  */

public final class RegisteredPlayer implements Player
{
	/**
	 * The wrapped player, set by the constructor; every delegating method reads it.
	 */
	public Player player;
	public RegisteredPlayer(Player p, InputStream s, String t)
	{
		player = p;
	}
	public final void addPlayerListener(PlayerListener pl)
	{
		player.addPlayerListener(pl);
	}
	public final void close()
	{
		player.close();
		// Unregisters only when the wrapped player then reports Player.CLOSED.
		if (player.getState() == Player.CLOSED) SoundTicker.removePlayer(this);
	}
	public final void deallocate()
	{
		player.deallocate();
	}
	public final String getContentType()
	{
		return player.getContentType();
	}
	public final Control getControl(String s)
	{
		return player.getControl(s);
	}
	public final Control[] getControls()
	{
		return player.getControls();
	}
	public final long getDuration()
	{
		return player.getDuration();
	}
	public final long getMediaTime()
	{
		return player.getMediaTime();
	}
	public final int getState()
	{
		return player.getState();
	}
	public final TimeBase getTimeBase()
	{
		return player.getTimeBase();
	}
	public final void prefetch() throws MediaException
	{
		player.prefetch();
	}
	public final void realize() throws MediaException
	{
		player.realize();
	}
	public final void removePlayerListener(PlayerListener pl)
	{
		player.removePlayerListener(pl);
	}
	public final void setLoopCount(int i)
	{
		player.setLoopCount(i);
	}
	public final long setMediaTime(long l) throws MediaException
	{
		return player.setMediaTime(l);
	}
	public final void setTimeBase(TimeBase tb) throws MediaException
	{
		player.setTimeBase(tb);
	}
	public final void start() throws MediaException
	{
		// Runs before the wrapped start, so other players are already stopped when this one
		// begins; a MediaException there only ends that sweep and never reaches this caller.
		SoundTicker.stopOthers(this);
		player.start();
	}
	public final void stop() throws MediaException
	{
		player.stop();
	}
}
