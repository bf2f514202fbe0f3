/*
 * Runs the fruit-cutting play area: it launches fruit from the bottom edge, moves and draws fruit
 * and cut halves each time paint is called, and removes what leaves the area. Cuts come from two
 * inputs that both end in cutFruitsIn: a touch stroke recorded by the pointer methods, or a keypad
 * key that cuts one cell of a 3x3 grid of the screen. Cutting and missing fruit change the static
 * score and lives on GameScreen. Fruit moves only inside paint, so the field advances only as
 * often as it is painted.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.ikags.core.Engine;

public final class FruitField 
{
	// ゲーム本体
	
	// 果物の管理
	private Vector fruits=new Vector();
	/**
	 * Pieces of fruit that have been cut; they move and are drawn like fruit, but they are never
	 * cut again and never cost a life.
	 */
	private Vector halves=new Vector();
	
	// 果物を切った時のエフェクト
	private AnimatedSprite cutEffect=null;

	// ランダム
	private Random r=new Random();
	
	// 切る範囲を表すプロパティ
	private boolean isCutOut=false;
	/**
	 * Start of the current stroke, set on press; the end point follows each drag and release.
	 */
	private int begin_x,begin_y;
	private int end_x,end_y;

	/* touchState
	 * 0 - 初期
	 * 1 - ドラッグ
	 * 
	 * */
	private int touchState=0;
	
	public FruitField()
	{
		cutEffect = new AnimatedSprite( 0, 0, 0, 9, true );
	}
	
	
	/* 新しい果物をフィールドに作成する（引数に関係なく1個） */
	public final void spawnFruits( int count )
	{
		System.out.println("createRundomFurits:"+1);
		for ( int i = 0 ; i < 1 ; i ++ )
		{
			// Example: rand_int 42 gives kind 42%5=2, takes the even (left) branch, r1=30+12=42,
			// startX=42+42%42=42 and angle=270+42%15=282.
			int rand_int=Math.abs(r.nextInt());
		
			Fruit f=new Fruit(rand_int%5,true);
			
			if(rand_int%2==0)
			{
				// 左から
				int r1=30+(rand_int%30);
				// r1 lies in 30..59, so startX lies in 30..117 from the left edge; the right
				// branch mirrors this from Engine.width.
				f.startX=r1+(rand_int%r1);
				f.startY=Engine.height + 25;
				f.velocityX=15;
				f.angle=270+(rand_int%15);
				f.gravity=-0.5f;
			}
			else
			{
				// 右から
				int r1=30+(rand_int%30);
				f.startX=Engine.width-(r1+(rand_int%r1));
				f.startY=Engine.height + 25;
				f.velocityX=15;
				f.angle=270-(rand_int%15);
				f.gravity=-0.5f;
			}

			fruits.addElement(f);
		}
	}
	public final void clearAll()
	{
		fruits.removeAllElements();
		halves.removeAllElements();
	}
	
	
	public final void paint( Graphics g ) 
	{
		// 果物の描画
		for ( int i = 0 ; i < fruits.size() ; i ++ )
		{
			try
			{
				// Each fruit is stepped before it is drawn, so positions advance once per paint
				// call.
				Fruit f=(Fruit)fruits.elementAt(i);
				f.step();
				f.draw(g);
				
				// はみ出していたら削除
				if(f.overlaps(-100, Engine.height+100, Engine.width+200, Engine.height+10000))
				{
					// Kind 0 is the bomb kind (see cutFruitsIn), so letting it fall away costs
					// nothing, while any other fruit costs one life.
					if(f.kind!=0)
						GameScreen.lives--;
					// The index steps back after a removal so the element that slides into slot i
					// is not skipped.
					fruits.removeElementAt(i);i--;
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		// 果物の欠片
		for ( int i = 0 ; i < halves.size() ; i ++ )
		{
			try
			{
				Fruit f=(Fruit)halves.elementAt(i);
				f.step();
				f.draw(g);
				
				// はみ出していたら削除
				if(f.overlaps(-100, Engine.height+100, Engine.width+200, Engine.height+10000))
				{
					halves.removeElementAt(i);i--;
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}		
		// 切る動作
		if ( isCutOut ){
			try
			{
				System.out.println("paint cut anime");
				// startCut resets frame to 0; once the frame passes 5, the effect stops being
				// shown and keypad cuts are accepted again.
				if(cutEffect.frame>5)
					isCutOut=false;
				else
					cutEffect.draw(g);
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		// 現在、ドラッグ状態なら線を表示
		if(touchState==1)
		{
			g.setColor(0xffffff);
			g.drawLine(begin_x, begin_y, end_x, end_y);
			// 果物を切る
			int DANKAISU=10;
			int _W=3;
			int _H=3;
			int dx=(end_x-begin_x);
			int dy=(end_y-begin_y);
			// The stroke is tested at 10 points, each with a 3x3 box; begin (0,0) and end (100,50)
			// give ux=10, uy=5 and points (0,0), (10,5) … (90,45). Integer division means short
			// strokes collapse to repeated points.
			int ux=dx/DANKAISU;
			int uy=dy/DANKAISU;
			for(int i=0;i<DANKAISU;i++)
			{
				int nx=begin_x+ux*i;
				int ny=begin_y+uy*i;
				cutFruitsIn(nx, ny, _W, _H);
			}
		}
	}
	
	/**
	 * 指定範囲の果物を切る
	 * @param x	当たり判定の矩形の左上座標
	 * @param y	当たり判定の矩形の左上座標
	 * @param w	当たり判定の幅
	 * @param h 当たり判定の高さ
	 */
	private void cutFruitsIn(int x,int y,int w,int h)
	{
		for ( int i = 0 ; i < fruits.size() ; i ++ )
		{
			try
			{
				Fruit f=(Fruit)fruits.elementAt(i);
				// Every fruit hit is removed and scores a point, bombs included; a bomb then takes
				// 3 lives instead of splitting.
				if(f.overlaps(x, y, w, h))
				{
					System.out.println("cut a apple");
					// 果物が切れた場合
					fruits.removeElementAt(i);i--;
					// スコアを増やす
					GameScreen.score++;

					if(f.kind==0)
					{
						System.out.println("cut a bomb");
						// ボムを切った場合
						GameScreen.lives-=3;
					}
					else
					{
						// Halves use kind+4, so fruit kinds 1..4 give half kinds 5..8; both start
						// at the fruit's position with elapsed reset, and are sent 120 degrees
						// either side of the fruit's angle.
						Fruit h1=new Fruit(f.kind+4,true);
						h1.startX=f.x;
						h1.startY=f.y;
						h1.velocityX=f.velocityX;
						h1.angle=f.angle-30-90;
						h1.elapsed=0;
						h1.gravity=-0.5f;
						halves.addElement(h1);
						
						Fruit h2=new Fruit(f.kind+4,false);
						h2.startX=f.x;
						h2.startY=f.y;
						h2.velocityX=f.velocityX;
						h2.angle=f.angle+30+90;
						h2.elapsed=0;
						h2.gravity=-0.5f;
						halves.addElement(h2);
					}
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}		
	}
	
	// キーパッドで切る
	private void startCut(int kp)
	{
		// 現在切っているときは無効に
		if(isCutOut)return;
		
		// kp 1..9 maps to a grid cell: kp 5 becomes 4, giving column 1 and row 1 (the centre), and
		// kp 7 becomes 6, giving column 0 and row 2 (bottom-left).
		kp--;
		int _scX=kp%3;
		int _scY=kp/3;
		int WIDTH=Engine.width/3;
		int HEIGHT=Engine.height/3;
		cutFruitsIn(_scX*WIDTH,_scY*HEIGHT,WIDTH,HEIGHT);
		
		cutEffect.frame=0;
		// The effect is anchored at the horizontal centre and bottom edge of the cell that was
		// cut.
		cutEffect.offsetX=(_scX*WIDTH)+WIDTH/2;
		cutEffect.offsetY=(_scY*HEIGHT)+HEIGHT;

		// The cast time can be negative; an odd negative value gives remainder -1 and so picks
		// action 10.
		int rand_int=(int)System.currentTimeMillis();
		if(rand_int%2==0)
			cutEffect.action=9;
		else
			cutEffect.action=10;

		isCutOut=true;
	}
	
	
	/**
	 * キーが押されたときの呼び出し
	 */
	public final boolean keyPressed( int keyCode )
	{
		// Each key cuts a fixed cell of the 3x3 grid, e.g. 5 cuts the centre, 1 cuts bottom-left
		// and 9 cuts top-right; the return value is true for every key code.
		switch (keyCode)
		{
			case -5:// SoftKey[1]
			case Canvas.KEY_NUM5:
			{
				startCut(5);
				break;
			}				
			case -4:
			case Canvas.KEY_NUM6:
			{
				startCut(2);
				break;
			}				
			case -3:
			case Canvas.KEY_NUM4:
			{
				startCut(8);
				break;
			}				
			case -2:
			case Canvas.KEY_NUM8:
			{
				startCut(6);
				break;
			}				
			case -1:
			case Canvas.KEY_NUM2:
			{
				startCut(4);
				break;
			}				
			case Canvas.KEY_NUM1:
			{
				startCut(7);
				break;
			}				
			case Canvas.KEY_NUM3:
			{
				startCut(1);
				break;
			}				
			case Canvas.KEY_NUM7:
			{
				startCut(9);
				break;
			}				
			case Canvas.KEY_NUM9:
			{
				startCut(3);
				break;
			}
		}

		return true;
	}
	// タッチされている時の呼び出し
	public final boolean pointerDragged(int x, int y)
	{ 
		end_x=x;
		end_y=y;
		// Cutting happens in paint only while touchState is 1, so the stroke cuts on every frame
		// after the first drag.
		touchState=1;
		return false; 
	}
	// タッチされた時の呼び出し
	public final boolean pointerPressed( int x, int y ) 
	 { 
		 begin_x=x;
		 begin_y=y;
		 end_x=x;
		 end_y=y;
		 // A new press only records the start point, so nothing is cut until the finger moves.
		 touchState=0;
		 return false; 
	 }
	// タッチされて離された時の呼び出し
	public final boolean pointerReleased( int x, int y )
	{
		end_x=x;
		end_y=y;
		// Releasing ends the stroke, so paint stops drawing the line and cutting.
		touchState=0;
		return false; 
	}
}
