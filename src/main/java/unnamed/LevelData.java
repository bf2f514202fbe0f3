/*
 * Layer grids and frames; the constructor hands itself to GameData to load an animation file, then
 * an image pack.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class LevelData
{	
	public short[][] layerA;
	public short[][] layerB;
	public short[][] layerC;

	public Image[] frames;
	public int offset=0;
	
	public LevelData(String ika,String imgpak) 
	{
		GameData.loadAnimation(ika,this);
		GameData.loadImagePack(imgpak,this);
	}
}
