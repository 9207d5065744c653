import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/** <b>BaseScreen</b> is the game's canvas: it keeps the sound setting and starts and stops the sounds as it is shown and hidden.
  */

public abstract class BaseScreen extends Canvas
{
	public boolean soundOn = true;
	public SoundController soundController;

	/**
	 * true stores soundOn in the record store and false reads it back. Sound is on while nothing
	 * is stored.
	 */
	public final void updateSoundState(boolean save)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore("sound", true);
			byte[] b = { (byte) (soundOn ? 1 : 0) };
			if (!save) soundOn = rs.getNumRecords() == 0 || rs.getRecord(1)[0] != 0;
			else if (rs.getNumRecords() == 0) rs.addRecord(b, 0, 1);
			else rs.setRecord(1, b, 0, 1);
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
	}
	protected void showNotify()
	{
		if (soundController.isActive()) soundController.playSound(0, 0);
	}
	protected void hideNotify()
	{
		soundController.stopSounds(-1);
	}
	public final void shutdown(int reason)
	{
		soundController.stopSounds(-1);
		soundController.finish();
	}
	// The game's art is missing, so the screen stays blank.
	protected void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
