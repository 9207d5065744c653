public final class SoundController implements Runnable
{
	private BaseScreen host;
	private volatile boolean done;
	
	/**
	 * done is never cleared, so after this isActive stays false.
	 */
	public final synchronized void finish()
	{
		if (!done) done = true;
	}
	public final boolean isActive()
	{
        host.updateSoundState(false);
		if (!done && host.soundOn) return true;
		else return false;
	}
	/**
	 * Sounds are stopped before soundOn changes, so nothing keeps playing once sound is turned
	 * off.
	 */
	public final void setActive(boolean b)
	{
		if (isActive() != b)
		{
			stopSounds(-1);
            host.soundOn = b;
            host.updateSoundState(true);
		}
	}
	public final synchronized void run()
	{
	}
	
	/**
	 * Only index reaches SoundBank and snd is ignored. stopSounds likewise ignores off.
	 */
	public final void playSound(int snd, int index)
	{
		SoundBank.playSound(index);
	}
	public final synchronized void stopSounds(int off)
	{
		SoundBank.stopSounds();
    }
	public SoundController(BaseScreen s, int side)
	{
		host = s;
        host.soundController = this;
        // Loads every sound into the static SoundBank slots.
        sounds = new SoundBank();
	}
	public static SoundBank sounds;
}
