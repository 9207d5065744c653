/*
 * Stand-in for MicroEmulator's MIDI player, loaded ahead of it and created by its Manager: plays
 * through javax.sound.midi, one Sequencer a player, and keeps the JSR-135 player states. At the
 * end of a sound it goes back to PREFETCHED and never closes itself.
 */
package javax.microedition.media;

import java.io.InputStream;
import java.util.Vector;

import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

class MidiAudioPlayer implements Player, MetaEventListener
{
    private int state = UNREALIZED;
    private int loopCount = 1;
    private String type;
    private Sequence sequence;
    private Sequencer sequencer;
    private Vector listeners = new Vector();
    private TimeBase timeBase = new TimeBase()
    {
        public long getTime()
        {
            return System.currentTimeMillis() * 1000;
        }
    };

    public boolean open(InputStream stream, String type)
    {
        this.type = type;
        try
        {
            sequence = MidiSystem.getSequence(stream);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private void checkOpen()
    {
        if (state == CLOSED) throw new IllegalStateException("closed");
    }

    private void notify(String event, Object data)
    {
        for (int c = 0; c < listeners.size(); c++)
        {
            ((PlayerListener) listeners.elementAt(c)).playerUpdate(this, event, data);
        }
    }

    public synchronized void realize() throws MediaException
    {
        checkOpen();
        if (state != UNREALIZED) return;
        if (sequence == null) throw new MediaException("no MIDI data");
        try
        {
            sequencer = MidiSystem.getSequencer();
            sequencer.setSequence(sequence);
        }
        catch (Exception e)
        {
            throw new MediaException(e.toString());
        }
        sequencer.addMetaEventListener(this);
        state = REALIZED;
    }

    public synchronized void prefetch() throws MediaException
    {
        realize();
        if (state != REALIZED) return;
        try
        {
            if (!sequencer.isOpen()) sequencer.open();
        }
        catch (Exception e)
        {
            throw new MediaException(e.toString());
        }
        state = PREFETCHED;
    }

    public synchronized void start() throws MediaException
    {
        prefetch();
        if (state == STARTED) return;
        sequencer.setLoopCount(loopCount < 0 ? Sequencer.LOOP_CONTINUOUSLY : loopCount - 1);
        sequencer.start();
        state = STARTED;
        notify(PlayerListener.STARTED, Long.valueOf(getMediaTime()));
    }

    public synchronized void stop() throws MediaException
    {
        checkOpen();
        if (state != STARTED) return;
        sequencer.stop();
        state = PREFETCHED;
        notify(PlayerListener.STOPPED, Long.valueOf(getMediaTime()));
    }

    // The sequencer has played its last loop.
    public synchronized void meta(MetaMessage message)
    {
        if (message.getType() != 0x2F || state != STARTED || sequencer.isRunning()) return;
        state = PREFETCHED;
        notify(PlayerListener.END_OF_MEDIA, Long.valueOf(getMediaTime()));
    }

    // The sequencer stays open until close.
    public synchronized void deallocate()
    {
        checkOpen();
        if (state == STARTED)
        {
            sequencer.stop();
        }
        if (state >= PREFETCHED) state = REALIZED;
    }

    public synchronized void close()
    {
        if (state == CLOSED) return;
        if (sequencer != null) sequencer.close();
        state = CLOSED;
        notify(PlayerListener.CLOSED, null);
    }

    public synchronized long setMediaTime(long now) throws MediaException
    {
        checkOpen();
        if (state == UNREALIZED) throw new IllegalStateException("unrealized");
        sequencer.setMicrosecondPosition(Math.max(0, Math.min(now, sequence.getMicrosecondLength())));
        return getMediaTime();
    }

    public synchronized long getMediaTime()
    {
        checkOpen();
        return sequencer == null ? TIME_UNKNOWN : sequencer.getMicrosecondPosition();
    }

    public int getState()
    {
        return state;
    }

    public long getDuration()
    {
        checkOpen();
        return sequence == null ? TIME_UNKNOWN : sequence.getMicrosecondLength();
    }

    public String getContentType()
    {
        checkOpen();
        return type;
    }

    public synchronized void setLoopCount(int count)
    {
        checkOpen();
        if (state == STARTED) throw new IllegalStateException("started");
        if (count == 0) throw new IllegalArgumentException("loop count 0");
        loopCount = count;
    }

    public void addPlayerListener(PlayerListener playerListener)
    {
        checkOpen();
        if (playerListener != null && !listeners.contains(playerListener)) listeners.addElement(playerListener);
    }

    public void removePlayerListener(PlayerListener playerListener)
    {
        checkOpen();
        listeners.removeElement(playerListener);
    }

    public TimeBase getTimeBase()
    {
        checkOpen();
        return timeBase;
    }

    public void setTimeBase(TimeBase master) throws MediaException
    {
        // No state check is made and null keeps the current time base, whereas JSR-135 throws
        // IllegalStateException for an UNREALIZED, STARTED or CLOSED player and resets to the
        // default time base on null.
        checkOpen();
        if (master != null) timeBase = master;
    }

    public Control getControl(String controlType)
    {
        // Always null and never checks state, whereas JSR-135 throws IllegalStateException for an
        // UNREALIZED or CLOSED player and IllegalArgumentException for a null type.
        return null;
    }

    public Control[] getControls()
    {
        // An empty array with no state check, whereas JSR-135 throws IllegalStateException for an
        // UNREALIZED or CLOSED player.
        return new Control[0];
    }
}
