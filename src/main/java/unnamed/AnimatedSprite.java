package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 帧动画精灵类。
 * Animated sprite class.
 */
public final class AnimatedSprite {
    /**
     * 精灵的横坐标。
     * X coordinate of the sprite.
     */
    public int originX;	                //精灵x坐标 sprite x-cordinate
	
    /**
     *  精灵的纵坐标。
     * Y coordinate of the sprite.
     */
    public int originY;	                //精灵y坐标 sprite y-cordinate
	
    /**
     * 精灵的水平镜像效果
     * Horizontal mirroring effect
     */
    private boolean mirrored;		     //是否水平镜像 horizontal mirroring effect
    
    private int frameIndex;
    
    /**
     * 精灵的横坐标
     */
    public int offsetX;                  // sprite x-cordinate  
	
    /**
     * 精灵的纵坐标
     */
    public int offsetY;                  // sprite y-cordinate

	/**
	 * Only id, mirror and zeroed offsets are kept; x, y and mode are not stored, and id lands in
	 * originX.
	 */
	public AnimatedSprite(int x, int y, int mode, int id, boolean mirror) {
		frameIndex = 0;
		originX = id;
		mirrored = mirror;
		offsetX = 0;
		offsetY = 0;
	}
	
    /**
     * 渲染帧动画。
     * Renders the animation frames.
     *
     * @param g
     *            画布Graphics对象 Canvas Graphics object
     */
	public final void draw(final Graphics g) {
		// 将位置和镜像状态传给GameData进行绘制
        // Passes the position and mirroring state to GameData for drawing.
		GameData.spriteX = originX;
		GameData.spriteY = originY;
		GameData.spriteMirrored = mirrored;
		// frameIndex is never changed here, so draw always uses frames[0] unless another path sets
		// it.
		GameData.drawFrame(g, offsetX, offsetY, GameData.sets[frameIndex]);	
		// drawFrame may move the sprite vertically; writing spriteY back keeps originY in step
		// with it for the next frame.
		originY = GameData.spriteY;	//读回GameData更新后的纵坐标
        								//Reads back the y coordinate updated by GameData.
	}
	
	
}
