package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 帧动画精灵类。
 * Animated sprite class.
 */
public final class AnimatedSprite {
    /**
     * 精灵的动作。
     * Action of the sprite.
     */
    public int action;	                //精灵动作 sprite action
	
    /**
     *  精灵的帧号。
     * Frame number of the sprite.
     */
    public int frame;	                //精灵帧号 sprite frame
	
    /**
     * 精灵的水平镜像效果
     * Horizontal mirroring effect
     */
    private boolean mirrored;		     //是否水平镜像 horizontal mirroring effect
    
    private int setIndex;
    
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
	 * action.
	 */
	public AnimatedSprite(int x, int y, int mode, int id, boolean mirror) {
		setIndex = 0;
		action = id;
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
		// 将动作、帧号和镜像状态传给GameData进行绘制
        // Passes the action, frame and mirroring state to GameData for drawing.
		GameData.spriteAction = action;
		GameData.spriteFrame = frame;
		GameData.spriteMirrored = mirrored;
		// setIndex is never changed here, so draw always uses sets[0] unless another path sets
		// it.
		GameData.drawFrame(g, offsetX, offsetY, GameData.sets[setIndex]);	
		// drawFrame moves the frame on; writing spriteFrame back keeps frame in step
		// with it for the next frame.
		frame = GameData.spriteFrame;	//读回GameData更新后的帧号
        								//Reads back the frame number updated by GameData.
	}
	
	
}
