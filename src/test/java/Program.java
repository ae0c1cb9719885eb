import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts MHJR in MicroEmulator's Headless inside the test's JVM and waits on it
class Program
{
	static void start()
	{
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "MHJR"});
	}

	static void startAndLoad() throws InterruptedException
	{
		start();
		waitFor(() -> GameHandler.loadProgress == 7 && !loadingThreadAlive(), 20000);
	}

	static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(10);
		}
	}

	// The program's current screen, read only once the program has made its Display
	static Displayable current()
	{
		if (MHJR.instance == null || MIDletBridge.getMIDletContext(MHJR.instance) == null) return null;
		DisplayAccess display = MIDletBridge.getMIDletAccess(MHJR.instance).getDisplayAccess();
		return display == null ? null : display.getCurrent();
	}

	// True while a thread runs GameHandler.run, the splash and loading thread
	static boolean loadingThreadAlive()
	{
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().equals("GameHandler") && e.getMethodName().equals("run")) return true;
		return false;
	}
}
