/*
 * Checks that the splash screen shows its logo, keeps nextState at 0 while shown, and sets it to 1
 * only after more than three seconds.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest
{
	@Test
	public void splashShowsLogoThenEndsWithState1() throws Exception
	{
		Program.start();
		Program.waitFor(() -> Program.current() instanceof SplashScreen, 10000);
		long shown = System.currentTimeMillis();
		SplashScreen splash = (SplashScreen) Program.current();
		Image screen = Image.createImage(176, 208);
		int[] pixel = new int[1];
		// Painted over black: mos.png, a grey placeholder, at 24,40 on white
		Program.waitFor(() -> {
			Graphics g = screen.getGraphics();
			g.fillRect(0, 0, 176, 208);
			splash.paint(g);
			screen.getRGB(pixel, 0, 1, 30, 50, 1, 1);
			return (pixel[0] & 0xFFFFFF) == 0x808080;
		}, 2000);
		// Point 10,10 lies outside the logo, so white there shows that paint covered the black
		// fill itself.
		screen.getRGB(pixel, 0, 1, 10, 10, 1, 1);
		assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
		assertEquals(0, splash.nextState);
		Program.waitFor(() -> splash.nextState == 1, 8000);
		// Time is measured from when the splash first became the current screen.
		assertTrue(System.currentTimeMillis() - shown > 3000);
	}
}
