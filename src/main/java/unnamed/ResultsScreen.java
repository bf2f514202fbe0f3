/*
 * Shows a scrollable, centred list of result lines under a title, with a Cofnij label at the
 * bottom right. Key presses either set a scroll speed or send the back code. paint applies the
 * speed to the offset on each call until the list reaches an end. Taps are turned into the same
 * key codes. When lines is null, only the title and the label are drawn.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.ikags.core.Engine;
import org.ikags.core.Screen;

/**
 * 查看分数类，继承于核心框架中的抽象类Screen。
 * Results class, inherits from the abstract class Screen in the core framework.
 */
public final class ResultsScreen extends Screen {
    private int page = 0;
    private int itemCount = 0;
    /**
     * Pixel offset added to every line's y; it stays at 0 or below while scrolling, and 0 shows
     * the first line at the top.
     */
    private int scrollY = 0;
    private int scrollSpeed = 0;

    String[] lines;
    private int visibleHeight = 160;
    
    /**
     * 查看分数界面渲染。
     *
     * Draws the results screen.
     *
     * @param g
     *            画布Graphics对象
     *            Canvas Graphics object
     */
    @Override
    public final void paint(final Graphics g) {
        TextRenderer.drawText("Wyniki", Engine.width / 2, 3, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0, g);
        if (this.lines != null) {
            this.itemCount = this.lines.length;
            if (this.scrollSpeed > 0) {
                // Same bound as in the help screen. With a 15 px line pitch and 20 lines, the
                // offset falls by 2 a frame down to 160 - 300 = -140, and a list that fits in 160
                // px does not move. A negative speed only climbs back to 0.
                if (this.scrollY > this.visibleHeight - this.itemCount * (Engine.fontHeight + 3)) {
                    this.scrollY -= this.scrollSpeed;
                }
            }
            else if (this.scrollSpeed < 0 && this.scrollY < 0) {
                this.scrollY -= this.scrollSpeed;
            }
            g.setClip(0, 20, Engine.width, Engine.height - 40);
            for (int i = 0; i < this.itemCount; ++i) {
                TextRenderer.drawText(this.lines[i], Engine.width / 2, 25 + (Engine.fontHeight + 3) * i + this.scrollY, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0, g);
            }
            g.setClip(0, 0, Engine.width, Engine.height);
        }
        // pointerPressed tests the same box as this label 3 px in from the bottom-right corner.
        TextRenderer.drawText("Cofnij", Engine.width - 3, Engine.height - 3, Graphics.RIGHT | Graphics.BOTTOM, 0xffffff, 0, g);
    }
    
    @Override
    public final boolean keyPressed(final int keyCode) {
        switch (keyCode) {
            case -7:
            case -6: {
                Engine.FRAME_before = Engine.FRAME;
                break;
            }
            case -3:
            case Canvas.KEY_NUM4: {
                this.scrollSpeed = 2;
                break;
            }
            case -4:
            case Canvas.KEY_NUM6: {
                this.scrollSpeed = -2;
                break;
            }
            case -1:
            case Canvas.KEY_NUM2: {
                // page is clamped to 0..2, and each change stops the scroll and resets it to the
                // top.
                --this.page;
                this.scrollSpeed = 0;
                if (this.page < 0) {
                    this.page = 0;
                }
                this.scrollY = 0;
                break;
            }
            case -2:
            case Canvas.KEY_NUM8: {
                ++this.page;
                this.scrollSpeed = 0;
                if (this.page > 2) {
                    this.page = 2;
                }
                this.scrollY = 0;
                break;
            }
        }
        // Every key returns true, whether it was handled or not.
        return true;
    }
    
    @Override
    public final boolean pointerReleased(final int n, final int n2) {
        return false;
    }
    
    @Override
    public final boolean pointerPressed(final int n, final int n2) {
        final int stringWidth = Engine.font.stringWidth("Cofnij");
        final int height = Engine.font.getHeight();
        // This box matches the bottom-right Cofnij label drawn in paint, so tapping it acts
        // like pressing back.
        if (HitTest.inBounds(n, n2, Engine.width - stringWidth - 3, Engine.height - height - 3, stringWidth, height)) {
            this.keyPressed(-6);
        }
        else if (HitTest.inBounds(n, n2, 0, 0, Engine.width, Engine.height / 3)) {
            this.keyPressed(-3);
        }
        else if (HitTest.inBounds(n, n2, 0, Engine.height * 2 / 3, Engine.width, Engine.height / 3)) {
            this.keyPressed(-4);
        }
        return false;
    }
    
    @Override
    public final boolean pointerDragged(final int n, final int n2) {
        return false;
    }
}
