/*
 * Start menu screen. On first paint it loads level set 0, the item icons and the logo. Each paint
 * bobs the logo between y 15 and 25 and eases a row of five icons with labels so the selected one
 * lands at screen centre. keyPressed moves the selection within 0..4 or, on activation, sets
 * Engine.FRAME to 2 and Engine.FRAME_before to a per-item number. pointerPressed turns taps into
 * those same key codes.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.ikags.core.App;
import org.ikags.core.Engine;
import org.ikags.core.Screen;
import org.ikags.fninja.Game;

// スタート・メニュー画面
public final class MenuScreen extends Screen 
{

	// メニュー
	private AnimatedSprite[] itemSprites=null;
	private String[] list_menus;
	
	// ロゴ
	private Image logo=null;
	
	// メニュー選択
	private int selected=1;	// 選択している項目
	/**
	 * This value is eased toward the row's target position on every paint, so the row slides into
	 * place over the first frames.
	 */
	private int x_Shift=320;	// 選択されている項目を画面中央へ移動する
	private String str_version;
	
	// 現在のタイトルロゴの状態
	private int logoEffect=0;
	// ロゴが下へ移動中かどうか
	private boolean logoDown=true;
	
	public MenuScreen()
	{
		// メニュー項目
		list_menus=new String[5];
		list_menus[0]="Wyniki";
		list_menus[1]="Nowa Gra";
		list_menus[2]="Dźwięk";
		list_menus[3]="O Grze";
		list_menus[4]="Wyjście";

		str_version="Ver. 1.1";

	}
	
	// ｲﾝﾀｰﾌｪｲｽﾒｿｯﾄﾞ
	// @param g 描画するGraphicsイメージ
	public final void paint( Graphics g )
	{ 
		// 画像を読み込む
		if ( GameData.sets[0]==null )
		{
			GameData.sets[0]=new LevelData("/images/animeika.ika","/images/imgpak.bin");
			// メニュー項目のアイコン
			itemSprites=new AnimatedSprite[list_menus.length];
			for(int i=0;i<list_menus.length;i++)
				itemSprites[i]=new AnimatedSprite(0, 0, 0, i, true );

			// ロゴ
			logo = ImageLoader.loadImage("/images/title.png");		
		}		
	    // The logo eases to 25, then back to 15, flipping direction only on an exact hit, which
	    // tween always reaches.
	    if (logoDown){
	    	logoEffect=tween(logoEffect,25);
	    	if(logoEffect==25)logoDown=!logoDown;
	    }else{
		    logoEffect=tween(logoEffect,15);
		    if(logoEffect==15)logoDown=!logoDown;
	    }
	    // ロゴを描画
	    if(Engine.width>logo.getWidth()+20)
	    	g.drawImage( logo,20 , logoEffect, 0 );
	    else
	    	g.drawImage( logo,0 , logoEffect, 0 );

		int fw = 50, fh = 30;
		//バージョン情報を表示
	    TextRenderer.drawText(str_version,(Engine.width-5),5,Graphics.TOP | Graphics.RIGHT,0xffffff,0,g);
		
		// ルーレットの描画
		int center_x=Engine.width/2;
		int bottom_y=Engine.height-30;
		// For example, at width 240 with selected 1: center 120, dx = 120-80 = 40, so item i sits
		// at 40+80i and item 1 lands on 120.
		int dx=center_x-(selected*Engine.width/3);
		int right=Engine.width/3;
		x_Shift=tween(x_Shift,dx);
		g.setColor(0x405808);
		// A 50-by-20 ellipse under the centre slot marks the selected position.
		g.fillArc(center_x-fw/2,bottom_y-fw/2,fw,20,0,360);
		g.setColor(0xb0d800);
		g.drawArc(center_x-fw/2,bottom_y-fw/2,fw,20,0,360);
		
		for(int i=0;i<list_menus.length;i++)
		{
			itemSprites[i].offsetX=x_Shift+right*i;
			itemSprites[i].offsetY=bottom_y-fh-5;
			itemSprites[i].draw(g);
			TextRenderer.drawText(list_menus[i],x_Shift+right*i,bottom_y,Graphics.BOTTOM|Graphics.HCENTER,0xffffff,0,g);
		}
	}

	/**
	 * Steps a toward b by 1 to 30, growing with the gap, and never overshoots. Positive gaps lose
	 * one extra from the last line: a=100, b=20 gives delta 80, so the result is 100-30-1 = 69.
	 */
	private static int tween(int a,int b){
    	int delta=a-b;
    	if(delta==0)return a;
    	
        if(delta<-70)
        	a+=30;
        else if ( delta < -50 )
			a+=20;
        else if ( delta < -40 )
			a+=16;
		else if ( delta < -30 )
			a+=12;
		else if ( delta < -20 )
			a+=8;
		else if(delta<-10)
			a+=4;
		else if(delta<-5)
			a+=2;
		else if (delta<0)
			a++;
		else if ( delta > 70 )
			a-=30;
		else if ( delta > 50 )
			a-=20;
        else if ( delta > 40 )
			a-=16;
		else if ( delta > 30 )
			a-=12;
		else if ( delta > 20 )
			a-=8;
		else if( delta>10 )
			a-=4;
		else if( delta>5 )
			a-=2;
		
		if( delta > 0 )a--;
		return a;
    }
    
	// キーが押された時の処理
	public final boolean keyPressed( int keyCode )
	{ 
		// 5, -5 and -6 activate the item; 8, 6, -2 and -4 move right; 2, 4, -1 and -3 move left.
		switch (keyCode)
		{
			case -6:
			case -5:
			case Canvas.KEY_NUM5:
			{
				
				// 画面切り替え
				switch(selected)
				{
					case 0://最高記録// Wyniki
					{
						Engine.FRAME=2;
						Engine.FRAME_before = 7;
						ResultsScreen st = Game.resultsScreen;
						try
						{
							// FRAME is already set, so if load or the loop throws, the trace is
							// printed and the switch still happens.
							Game.records.load();
							st.lines=new String[Game.records.scores.length];
							for (int i=0;i<Game.records.scores.length;i++)
							{
								st.lines[i]="Wyniki"+(i+1)+" *"+"    :"+Game.records.scores[i];
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						break;
					}
					case 1://新規
					{
						Engine.FRAME=2;
						Engine.FRAME_before=3;
						// A new game resets score and lives before switching.
						GameScreen.score=0;
						GameScreen.lives=3;
						break;
					}
					case 2://音//Zwuk(Sound)
					{
						Engine.FRAME=2;
						Engine.FRAME_before=5;
						break;
					}
					case 3: // クレジット// O Grze (About)
					{
						Engine.FRAME=2;
						Engine.FRAME_before=6;
						break;
					}
					case 4: // アプリケーションを完全に停止に//Wyjście(Exit)
					{
						App.quit();
						break;
					}
				}
				break;
			}
			case Canvas.KEY_NUM8:
			case Canvas.KEY_NUM6:
			case -2:
			case -4:
			{
				selected++;
				if(selected>list_menus.length-1)
				{
					selected=list_menus.length-1;
				}					
				break;
			}				
			case Canvas.KEY_NUM2:				
			case Canvas.KEY_NUM4:				
			case -1:
			case -3:
			{
				selected--;
				if(selected<0)
				{
					selected=0;
				}
				break;
			}
		}
		// Always returns false, whichever key was handled.
		return false;
	}

	public final boolean pointerPressed(int x,int y)
	{
		int center_x=Engine.width/2;
		int bottom_y=Engine.height-30;
		//中央のメニューをクリック
		if(HitTest.inBounds(x,y,center_x-40,bottom_y-30,80,60))
		{
			keyPressed(-5);
		}
		else if(HitTest.inBounds(x,y,0,bottom_y-30,center_x-40,60))
		{
			keyPressed(-3);
		}
		else if(HitTest.inBounds(x,y,center_x+40,bottom_y-30,Engine.width,60))
		{
			keyPressed(-4);
		}
		return true;
	}
	public final boolean pointerDragged(int x,int y)
	{
		// Drag and release are ignored.
		return false;
	}
	public final boolean pointerReleased(int x,int y)
	{
		return false;
	}
}
