/*
 * Game canvas whose constructor only creates a SoundController, passing the canvas and 0.
 */
import javax.microedition.midlet.MIDlet;

public class GameScreen extends BaseScreen
{
	public GameScreen(MIDlet midlet)
	{
		// Loads every sound.
		new SoundController(this, 0);
	}
}
