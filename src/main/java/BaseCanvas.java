import javax.microedition.lcdui.Canvas;

// Base of the game's screens: a canvas that runs and names the state that follows it
abstract class BaseCanvas extends Canvas implements Runnable
{
	public int nextState = 0;
}
