/*
 * Keeps a shared static registry of RegisteredPlayer wrappers around players made by Manager, and
 * lets callers stop or play across it. createPlayer registers each wrapper, RegisteredPlayer.close
 * calls removePlayer, and RegisteredPlayer.start calls stopOthers to stop the rest.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundTicker
{
    /**
     * createPlayer adds RegisteredPlayer wrappers here, and close removes them.
     */
    public static Vector players = new Vector();
    public static long lastTime = 0;
    public final static void removePlayer(RegisteredPlayer player)
    {
        // Matches by reference and removes only the first match; an unregistered wrapper leaves
        // the registry unchanged.
        for (int c = 0; c < players. size(); c++)
        {
            if (players.elementAt(c) == player)
            {
                players. removeElementAt(c);
                break;
            }
        }
    }
    public final static Player createPlayer(InputStream stream, String protocol) throws IOException, MediaException
    {
        Player p = null;
        // When Manager returns a player, the caller gets the wrapper, so its start and close pass
        // through the registry.
        if ((p = Manager. createPlayer(stream, protocol)) != null)
        {
            RegisteredPlayer wPlayer = new RegisteredPlayer(p, stream, protocol);
            p = wPlayer;
            players. addElement(wPlayer);
        }
        return p;
    }
    public final static void playTone(int note, int duration, int volume) throws MediaException
    {
        Manager. playTone(note, duration, volume);
    }
    public final static void stopAll() throws MediaException, IOException
    {
        for (int c = 0; c < players. size(); c++)
        {
            RegisteredPlayer current = null;
            if ((current = (RegisteredPlayer)players. elementAt(c)) != null)
            {
                current. stop();
                current. deallocate();
            }
        }
    }
    public final static Vector getPlayers()
    {
        return players;
    }
    public final static void stopOthers(RegisteredPlayer player)
    {
        try
        {
            for (int c = 0; c < players. size(); c++)
            {
                RegisteredPlayer current = null;
                // Every entry other than the given one is stopped and deallocated; the first
                // MediaException ends the sweep silently, leaving later players untouched.
                if ((current = (RegisteredPlayer)players. elementAt(c)) != player)
                {
                    current. stop();
                    current. deallocate();
                }
            }
        }
        catch (MediaException me) {  }
    }
}
