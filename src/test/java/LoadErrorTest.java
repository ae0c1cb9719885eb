/*
 * Checks that an unreadable image puts an error form on screen while the loading thread waits, and
 * that the form's Exit ends the MIDlet.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LoadErrorTest
{
	@Test
	public void unreadableImageShowsErrorFormWhoseExitEndsTheMIDlet() throws Exception
	{
		File image = new File(GameAssets.class.getResource("/res/summer.png").toURI());
		File moved = new File(image.getPath() + ".moved");
		// Renaming the file in the build output stops /res/summer.png from opening; the finally
		// block moves it back.
		assertTrue(image.renameTo(moved));
		try
		{
			Program.start();
			Program.waitFor(() -> Program.current() instanceof Form, 20000);
			Form form = (Form) Program.current();
			assertEquals(Texts.strings[60], form.getTitle());
			assertEquals(Texts.strings[61], ((StringItem) form.get(0)).getText());
			// Displayable has no public getter for its commands, so the emulator's private
			// getCommands is read by reflection.
			Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
			getCommands.setAccessible(true);
			Command exit = (Command) ((Vector<?>) getCommands.invoke(form)).get(0);
			assertEquals(Texts.strings[9], exit.getLabel());
			assertEquals(Command.EXIT, exit.getCommandType());
			assertTrue(Program.loadingThreadAlive());

			// Delivers Exit as the device would; GameHandler.commandAction then sets pendingExit
			// and calls notifyDestroyed, after which the loading thread ends.
			MIDletBridge.getMIDletAccess(MHJR.instance).getDisplayAccess().commandAction(exit, form);
			Program.waitFor(() -> !Program.loadingThreadAlive(), 5000);
			assertTrue(GameAssets.pendingExit);
			assertNotSame(MHJR.instance, MIDletBridge.getCurrentMIDlet());
		}
		finally
		{
			moved.renameTo(image);
		}
	}
}
