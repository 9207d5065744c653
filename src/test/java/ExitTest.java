/*
 * Checks that after destroyApp the sound controller reports inactive, and that showing the screen
 * again neither starts the theme in slot 0 nor makes it current.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class ExitTest extends MIDletTestBase
{
	@Test
	public void exitEndsSound() throws Exception
	{
		midlet.destroyApp(true);
		assertFalse(screen.soundController.isActive());
		waitFor(6, Player.PREFETCHED);
		screen.showNotify();
		assertNotEquals(Player.STARTED, slot(0).getState());
		assertNotSame(slot(0), Sound.currentSound);
	}
}
