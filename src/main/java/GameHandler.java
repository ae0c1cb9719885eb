import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

// Runs the splash screen, loads the assets and answers the game's commands
public class GameHandler implements Runnable, CommandListener
{
	public static int loadProgress = 0; // images loaded so far

	public void run()
	{
		SplashScreen splash = new SplashScreen(Display.getDisplay(MHJR.instance));
		splash.run();
		if (splash.nextState == 1)
		{
			GameAssets.loadImages();
			GameAssets.loadSounds();
		}
	}

	public void commandAction(Command cmd, Displayable d)
	{
		// Exit of the load-error form
		if (cmd.getCommandType() == Command.EXIT)
		{
			GameAssets.pendingExit = true;
			MHJR.instance.notifyDestroyed();
		}
	}
}
