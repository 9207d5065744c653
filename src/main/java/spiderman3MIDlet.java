import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class spiderman3MIDlet extends MIDlet
{
	private BaseScreen out;

	public final void startApp()
	{
		// startApp also runs on resume. The screen is built only once, and later calls just call
		// showNotify.
		if (out == null)
		{
			out = new GameScreen(this);
			Display. getDisplay(this). setCurrent(out);
		}
		else out. showNotify();
	}
	public final void destroyApp(boolean unconditional)
	{
		// Assumes startApp has already created the screen.
		out. shutdown(3);
	}
	public final void pauseApp()
	{
		out. hideNotify();
	}
}
