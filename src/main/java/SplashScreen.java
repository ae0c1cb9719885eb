/*
 * Shows an image on a white screen for about four seconds, then sets nextState to 1. The
 * constructor fixes the deadline and makes this canvas current; run then repaints in a tight loop
 * until the deadline passes, and paint draws only while run has visible set.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashScreen extends BaseCanvas implements CommandListener
{

    private final Display display;
    private boolean running, visible = false;
	private static long endTime;
    private Image splashImage;

    /** Creates a new instance of SplashScreen */
    public SplashScreen(Display display)
    {
		this.display = display;
        visible = false;
		try {splashImage = Image.createImage("/res/mos.png");} catch (Exception e) {}
		// The four seconds count from construction, not from when run starts.
		endTime = (System.currentTimeMillis() + 4000);
        display.setCurrent(this);
    }


	public void onDismissed() {}

	public int getResult()
	{
		return 0;
	}

    public void run()
    {
        running = true;
        visible = true;

        try
        {
            while (running)
            {
                repaint();

                serviceRepaints();

               display.setCurrent(this);

				// Once the deadline passes, the loop stops and nextState 1 is set.
				if(System.currentTimeMillis() > endTime)
					{
						running = false;
						nextState = 1;
					}
            }
        }
        catch (Exception e)
        {
        }
        // Any later paint call draws nothing.
        visible = false;
    }

    public void paint(Graphics gfx)
    {
        if (visible)
        {
            gfx.setColor(0xFFFFFF);
            gfx.fillRect(0, 0, 128, 128);
			// The image is not drawn for a repaint that lands after the deadline.
			if(System.currentTimeMillis() < endTime)
			{
				gfx.drawImage(splashImage, 24, 40, Graphics.TOP|Graphics.LEFT);
			}
        }
    }

	public void commandAction(Command cmd,Displayable d) {}
	
}
