// Stand-in for the Nokia UI API's Sound, a device's tone player. There is no speaker here:
// play reports the call on standard output.
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;
	private final byte[] data;

	public Sound(byte[] data, int type)
	{
		this.data = data;
	}

	public void play(int loop)
	{
		System.out.println("Sound: tone of " + data.length + " bytes, loop " + loop);
	}
}
