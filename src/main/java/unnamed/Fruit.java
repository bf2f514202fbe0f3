/*
 * Moves a fruit along a thrown-projectile arc: step() advances time by 2 and recomputes x and y
 * from the start point, speed, angle and gravity. draw() then puts the sprite there, and
 * overlaps() hit-tests a rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class  Fruit 
{
	private AnimatedSprite sprite=null;
	
	// 果物の種類
	int kind=0;

	// 最初の位置
	float startX=0;
	float startY=0;
	// 現在の位置
	float x=0;
	float y=0;
	
	// 物理エンジン
	// 初速
	float velocityX=0;
	// 投げ上げる角度
	int angle=0;
	// 重力
	float gravity=0;
	// time 
	float elapsed=0;

	
	
	// コンストラクタ
	public Fruit(int kind, boolean enableAlpha)
	{
		this.sprite=new AnimatedSprite( 0, 0, 0, kind, enableAlpha );
		this.kind=kind;
	}
	
	// 一歩進める
	public final void step()
	{
		this.elapsed+=2;
	    // The Trig value is divided by 1024, and the x acceleration term is multiplied by zero, so
	    // x grows linearly with elapsed.
	    this.x= this.startX + this.velocityX * (Trig.cos(this.angle) / 1024.0f) * this.elapsed + 0.0f*this.elapsed*this.elapsed/2.0f;    
		this.y= this.startY + (this.velocityX * (Trig.sin(this.angle) / 1024.0f) * this.elapsed - this.gravity    *this.elapsed*this.elapsed/2.0f);
	}

	// 画面に描画する
	public final void draw(Graphics g)
	{
		this.sprite.offsetX=(int)x;
		this.sprite.offsetY=(int)y;
		this.sprite.draw(g);
	}
	// ヒットテストに使える
	public final boolean overlaps(int x,int y,int w,int h)
	{
		int fx=((int)this.x)-25;
		int fy=((int)this.y)-25;
		int fw=50;
		int fh=50;
		// Hit box is 50 by 50, centred on the position; touching edges count as overlap.
		if(    (x+w>=fx) 
			&& (x<=fx+fw)
			&& (y+h>=fy)
			&& (y<=fy+fh)
			)
			return true;
		return false;
	}
}
