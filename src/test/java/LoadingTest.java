/*
 * Starts the MIDlet and checks that seven images, three frame tables and ten sounds have been
 * loaded.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LoadingTest
{
	@Test
	public void loadsImagesFrameTablesAndSounds() throws Exception
	{
		Program.startAndLoad();
		for (int i = 0; i < 7; i++) assertNotNull(GameAssets.images[i]);
		assertEquals(300, GameAssets.frameData[0].length);
		assertEquals(188, GameAssets.frameData[1].length);
		// At four shorts per frame, these tables hold 75, 47 and 45 frames.
		assertEquals(180, GameAssets.frameData[2].length);
		// Frame 1 of the enemy sheet: x 16, y 0, width 16, height 16, little-endian
		assertArrayEquals(new short[] {16, 0, 16, 16}, java.util.Arrays.copyOfRange(GameAssets.frameData[2], 4, 8));
		assertEquals(10, GameAssets.sounds.length);
		for (int i = 0; i < 10; i++) assertNotNull(GameAssets.sounds[i]);
	}
}
