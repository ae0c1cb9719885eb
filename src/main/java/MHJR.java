import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

// The MIDlet: starts the game handler on its own thread
public class MHJR extends MIDlet
{
	public static MHJR instance;
	// Alternative tones for sounds 2, 4 and 5, from the JAD attribute Alt-Sounds: true
	public static boolean useAltSounds;

	public MHJR()
	{
		instance = this;
	}

	public void startApp()
	{
		// Resuming after a pause does not start the game again
		if (GameAssets.commandListener != null) return;
		useAltSounds = "true".equals(getAppProperty("Alt-Sounds"));
		GameAssets.commandListener = new GameHandler();
		new Thread(GameAssets.commandListener).start();
	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {}

	// Opens the resource /res/name, the folder the images are read from
	public InputStream openResource(String name)
	{
		return getClass().getResourceAsStream("/res/"+name);
	}
}
