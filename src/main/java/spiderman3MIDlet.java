/*
 * Creates the game screen once on first start and later resumes it, forwarding pause and destroy
 * to that same screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class spiderman3MIDlet extends MIDlet
{
	private BaseScreen screen;

	public final void startApp()
	{
		if (screen == null)
		{
			screen = new GameScreen(this);
			Display.getDisplay(this).setCurrent(screen);
		}
		else screen.showNotify();
	}
	public final void destroyApp(boolean unconditional)
	{
		screen.shutdown(3);
	}
	public final void pauseApp()
	{
		screen.hideNotify();
	}
}
