/*
 * Drives one round of the game: it starts a GameLoopThread, paints the FruitField along with the
 * score, the life icons and the start, pause and game-over text, and turns keys and touches into
 * starting, cutting, pausing or leaving. Three flags pick the mode: beginFlg before a round, pause
 * while paused and gameFin after lives run out. FruitField changes the static score and lives
 * directly, and paint checks lives to end the round. Leaving a finished or paused round stops the
 * thread, clears the field and merges the score into Game.records.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.ikags.core.Engine;
import org.ikags.core.Screen;
import org.ikags.fninja.Game;

public final class GameScreen extends Screen
{

	// スコア
	public static int score=0;
	
	// 人生・ライフ
	public static int lives=3;
	
	// フルーツ畑・さくち・プレイグラウンド
	FruitField playfield=null;
	
	// 開始するかしないか
	private boolean beginFlg = true;
	private String str_begin = "Naciśnij ekran aby zacząć grę";
	private String str_return_end	 = "Twój wynik to:";
	private String str_return_end_b	 = "Naciśnij ekran aby powrócić do menu";
	private String str_return_pause	 = "Pauza";
	private String str_return_pause_b= "0 or touch keys below the screen to exit, any key to return to the game";
	
	// ゲームを終了
	private boolean gameFin = false;
	
	// ポーズ機能
	boolean pause=false;

	int spawnInterval=3000;
	
	// ゲームスレッド
	private Thread game=null;

	// Frame loop flag
	public static boolean FRAME_FLAG=true;
	
	// 画像貯蔵
	private Image[] imgBlue=null;
	private Image[] imgRed=null;
	
	/* ｲﾝﾀｰﾌｪｲｽﾒｿｯﾄﾞ
	 * 
	 * */
	public final void paint( Graphics g )
	{
		// The field is created on the first paint, so a key handled before any paint would find
		// playfield null.
		if(playfield==null)
		{
			playfield=new FruitField();
		}

		// 果物の描画
		if(!pause)
		{
			// Fruit is stepped only inside playfield.paint, so skipping it while paused both hides
			// the field and freezes all motion.
			playfield.paint(g);
		}		

		if(beginFlg)
		{
			TextRenderer.drawText(str_begin,Engine.width/2,Engine.height/2,Graphics.BOTTOM | Graphics.HCENTER,0xffffff,0,g);
		}
		
		// スコアを表示する
		TextRenderer.drawNumber(score,5,5,true,g);

		// ライフを表示する
		if (imgBlue == null)
		{
			 // The six life images are loaded once, on the first paint, and then reused.
			 imgBlue = new Image[3];
			 imgRed = new Image[3];
			 for (int ik = 0; ik < 3; ik++)
			 {
				  imgBlue[ik] = ImageLoader.loadImage("/images/blue" + (ik + 1) + ".png");
				  imgRed[ik] = ImageLoader.loadImage("/images/red" + (ik + 1) + ".png");
			 }
		}
		int x1 = Engine.width - 2;
		// Each icon is anchored by its right edge at the previous icon's left edge plus 4, so
		// neighbouring icons overlap by 4 pixels.
		int x2 = x1 - imgBlue[2].getWidth() + 4;
		int x3 = x2 - imgBlue[1].getWidth() + 8;
		g.drawImage(imgBlue[0], x3,-2, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(imgBlue[1], x2,-2, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(imgBlue[2], x1,-2, Graphics.TOP | Graphics.RIGHT);
		// Red icons cover the blue ones from the right as lives drop: 2 lives reddens the
		// rightmost icon, 1 reddens two, and 0 or fewer reddens all three.
		if (lives < 3) {
			if (lives == 2)	{
				g.drawImage(imgRed[2], x1,-2, Graphics.TOP | Graphics.RIGHT);
			} else if (lives == 1) {
				g.drawImage(imgRed[1], x2,-2, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(imgRed[2], x1,-2, Graphics.TOP | Graphics.RIGHT);
			} else if (lives <= 0) {
				g.drawImage(imgRed[0], x3,-2, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(imgRed[1], x2,-2, Graphics.TOP | Graphics.RIGHT);
				g.drawImage(imgRed[2], x1,-2, Graphics.TOP | Graphics.RIGHT);
			}
		}
		// 終わり
		if(lives<=0)
		{
			// Checked on every paint, so this shutdown repeats on each frame until a key or touch
			// leaves the game-over state.
			FRAME_FLAG=false;
			game.interrupt();
			playfield.clearAll();
			gameFin=true;
		}
		if ( gameFin ) 
		{
			TextRenderer.drawText(str_return_end,Engine.width/2,Engine.height/3,Graphics.BOTTOM | Graphics.HCENTER,0xffffff,0,g);
			TextRenderer.drawNumber(score,Engine.width/2,Engine.height/3,true,g);
			TextRenderer.drawText(str_return_end_b,Engine.width,Engine.height,Graphics.RIGHT | Graphics.BOTTOM,0xffffff,0,g);
		}
		
		if(pause) 
		{
			TextRenderer.drawText(str_return_pause,Engine.width/2,Engine.height/2,Graphics.BOTTOM | Graphics.HCENTER,0xffffff,0,g);
			TextRenderer.drawText(str_return_pause_b,Engine.width/2,Engine.height/2+10,Graphics.HCENTER | Graphics.TOP,0xffffff,0,g);
		}
	}
	
	// ハイスコアを保存
	private static void saveScore()
	{
		// Stored scores are copied into an 11-slot array with the new score last, then sorted in
		// descending order, and the first scores.length entries are written back, so the lowest of
		// the eleven is dropped. This relies on scores holding at most 10 entries.
		Game.records.load();
	    int[] a = new int[11];
		for (int i = 0; i < Game.records.scores.length;i++)
			a[i]=Game.records.scores[i];
		a[10] = score;
		
		// バブルソート で並べ替え
		
		int max = a.length;
		for (int i = 0; i < max; i++) 
		{
			for (int j = 0; j < max-i-1; j++) 
			{
				int tmp;
				if (a[j] < a[j+1]) 
				{
					tmp = a[j];
					a[j] = a[j+1];
					a[j+1] = tmp;
				}
			}
		}
		
		// データを戻す
		for(int i=0;i<Game.records.scores.length;i++)
		{
			Game.records.scores[i]=a[i];
		}
		Game.records.save();
	}

	/**
	 * キーが押されたときの呼び出し
	 */
	public final boolean keyPressed(int keyCode)
	{		
		// 終わったら、戻るに
		if(gameFin)
		{
			// Any key after game over resets to the start state with the same steps as leaving
			// from pause; the key code itself is ignored.
			Engine.FRAME_before = Engine.FRAME;
			FRAME_FLAG=false;
			game.interrupt();
			playfield.clearAll();
			beginFlg=true;
			pause=false;
			gameFin=false;
			System.gc();
			
			// スコアを保存
			saveScore();
			return false;
		}
		
		// とにかく操作する
		switch (keyCode)
		{
			case -5:// SoftKey[1]
			case Canvas.KEY_NUM5:
			{
				if(beginFlg)
				{
					// 新しいゲーム
					playfield.clearAll();
					// A new thread is made per round, and FRAME_FLAG is set true before start
					// because every exit path sets it false.
					game=new GameLoopThread(this);
					FRAME_FLAG=true;
					game.start();
					beginFlg=false;
				}
				else if(pause)
				{
					// ポーズ中はゲームに戻る
					pause=false;
				}
				else
				{
					playfield.keyPressed(keyCode);
				}
				break;
			}				
			case Canvas.KEY_NUM1:				
			case Canvas.KEY_NUM3:
			case Canvas.KEY_NUM7:
			case Canvas.KEY_NUM9:
			case Canvas.KEY_NUM2:				
			case Canvas.KEY_NUM8:
			case Canvas.KEY_NUM4:
			case Canvas.KEY_NUM6:
			case -1:
			case -2:
			case -3:
			case -4:
			{
				// ゲーム操作について（ポーズ中はゲームに戻る）
				if(pause)
					pause=false;
				else
					playfield.keyPressed(keyCode);
				break;
			}				
			case Canvas.KEY_NUM0:
			{
				if(pause)
				{
					Engine.FRAME_before = Engine.FRAME;
					FRAME_FLAG=false;
					// 開始前にポーズした場合はスレッドがまだ無い
					if(game!=null)
						game.interrupt();
					playfield.clearAll();
					beginFlg=true;
					pause=false;
					gameFin=false;
					System.gc();
					
					// スコアを保存
					saveScore();
				}
				break;
			}
			case -6:
			case -7:// SoftKey[2]
			{
				// The soft keys toggle pause in any state, including before the first round.
				pause=!pause;// 状態を反転する
				break;
			}
		}
			return false;
	}
	// タッチされている時の呼び出し
	public final boolean pointerDragged(int x, int y)
	{ 
		// Touch strokes reach the field only during active play, so stray drags on the start,
		// pause or end text cut nothing.
		if(!gameFin&&!pause&&!beginFlg)
			playfield.pointerDragged(x,y);
		return false; 
	}
	// タッチされた時の呼び出し
	public final boolean pointerPressed( int x, int y ) 
	 { 
		if(gameFin)
		{
			// Any code works here, because keyPressed handles gameFin before it looks at the key.
			keyPressed(0);
		}
		else if(pause)
		{
			// ポーズ中にタッチ操作
			if(HitTest.inBounds( x,y, Engine.width-60, Engine.height-60, 60, 60))
			{
				keyPressed(Canvas.KEY_NUM0);
			}
			else
			{
				keyPressed(Canvas.KEY_NUM1);
			}		
		}		
		else if(beginFlg)
		{
			// 開始前にタッチ操作
			keyPressed(Canvas.KEY_NUM5);
		}		
		else
		{
			playfield.pointerPressed(x,y);
		}
		return false; 
	}
	// タッチされて離された時の呼び出し
	public final boolean pointerReleased( int x, int y )
	{
		// 普通のｹﾞｰﾑ

		if(!gameFin&&!pause&&!beginFlg)
			playfield.pointerReleased(x,y);		
		
		return false; 
	}
}
