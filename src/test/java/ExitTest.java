import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest extends MIDletTestBase
{
	@Test
	public void exitEndsSound() throws Exception
	{
		midlet.destroyApp(true);
		assertFalse(screen.soundController.isActive());
		waitFor(6, 300);
		screen.showNotify();
		assertNotEquals(400, slot(0).getState());
		assertNotSame(slot(0), Sound.currentSound);
	}
}
