/*
 * Holds a static four-level int array of wave data, built once at class load; its second outer
 * entry is empty.
 */
package com.velrovo.data;

public class StageWaveData 
{
	//路径0
	public static final int PATH_0 = 0;
	//路径1
	public static final int PATH_1 = 1;
	public static int[][][][] WAVE_DATA;
	
	static
	{
		WAVE_DATA = new int[2][][][];
		WAVE_DATA[0] = new int[][][]
		{
			{
				{0,0,3},
				{}
			}
		};
		WAVE_DATA[1] = new int[][][]
		{
		};
	};
}
