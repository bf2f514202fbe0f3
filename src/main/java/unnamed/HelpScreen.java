/*
 * Shows a help screen with three tabs of text, each read from a resource file. The text is drawn
 * as a scrolling list under the tab titles, with a Cofnij label at the bottom right. handleKey and
 * handleTap only change the tab, the scroll speed and the scroll offset. drawScreen applies the
 * speed to the offset on every call, so a set speed keeps the list moving until it reaches an end.
 * Taps are turned into the same key codes as key presses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import org.ikags.core.Engine;

public final class HelpScreen
{
    private int tab;
    private int lineCount;
    private int scroll;
    private int scrollSpeed;
    private static String[] introLines;
    private static String[] controlLines;
    private static String[] aboutLines;
    private int visibleHeight;
    
    public HelpScreen() {
        this.tab = 0;
        this.lineCount = 0;
        this.scroll = 0;
        this.scrollSpeed = 0;
        this.visibleHeight = 160;
        // The arrays are static, so each new HelpScreen reads all three files again and replaces
        // them for every instance.
        HelpScreen.introLines = TextRenderer.readLines("/config/intro.txt");
        HelpScreen.controlLines = TextRenderer.readLines("/config/control.txt");
        HelpScreen.aboutLines = TextRenderer.readLines("/config/about.txt");
    }
    
    public final void drawScreen(final Graphics g) {
        // All three tab titles are drawn first in the base style; the active one is then redrawn
        // with a blue border on top of it.
        TextRenderer.drawText("O Grze", 10, 3, Graphics.TOP | Graphics.LEFT, 0xffffff, 0, g);
        TextRenderer.drawText("Sterowanie", Engine.width / 2, 3, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0, g);
        TextRenderer.drawText("Informacje", Engine.width - 10, 3, Graphics.TOP | Graphics.RIGHT, 0xffffff, 0, g);
        if (this.tab == 0) {
            TextRenderer.drawText("O Grze", 10, 3, Graphics.TOP | Graphics.LEFT, 0xffffff, 0x0000ff, g);
            this.drawLines(g, HelpScreen.introLines, this.scrollSpeed);
        }
        else if (this.tab == 1) {
            TextRenderer.drawText("Sterowanie", Engine.width / 2, 3, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0x0000ff, g);
            this.drawLines(g, HelpScreen.controlLines, this.scrollSpeed);
        }
        else if (this.tab == 2) {
            TextRenderer.drawText("Informacje", Engine.width - 10, 3, Graphics.TOP | Graphics.RIGHT, 0xffffff, 0x0000ff, g);
            this.drawLines(g, HelpScreen.aboutLines, this.scrollSpeed);
        }
        TextRenderer.drawText("Cofnij", Engine.width - 3, Engine.height - 3, Graphics.RIGHT | Graphics.BOTTOM, 0xffffff, 0x0000ff, g);
    }
    
    private void drawLines(final Graphics g, final String[] array, final int n) {
        this.lineCount = array.length;
        // A positive speed moves the text up until the last line is in view. Example: with
        // fontHeight 12 each line takes 15 px, so 20 lines need 300 px and the bound is 160 - 300
        // = -140; from 0 the offset drops by 2 a call and stops at -140. Text that fits, such as
        // 10 lines (bound 10), never moves.
        if (n > 0) {
            if (this.scroll > this.visibleHeight - this.lineCount * (Engine.fontHeight + 3)) {
                this.scroll -= n;
            }
        }
        else if (n < 0 && this.scroll < 0) {
            this.scroll -= n;
        }
        // Clipping to the band from y 20 to 20 px above the bottom keeps scrolled lines off the
        // tab titles and the Cofnij label; the full clip is restored afterwards for later drawing.
        g.setClip(0, 20, Engine.width, Engine.height - 40);
        for (int i = 0; i < this.lineCount; ++i) {
            TextRenderer.drawText(array[i], Engine.width / 2, 25 + (Engine.fontHeight + 3) * i + this.scroll, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0, g);
        }
        g.setClip(0, 0, Engine.width, Engine.height);
    }
    
    public final void handleKey(final int n) {
        switch (n) {
            case -7:
            case -6: {
                Engine.FRAME_before = Engine.FRAME;
                break;
            }
            case -3: {
                this.scrollSpeed = 2;
                break;
            }
            case -4: {
                this.scrollSpeed = -2;
                break;
            }
            case -1: {
                // Tab changes clamp to 0..2 and reset speed and offset, so each tab opens at its
                // top and does not move.
                --this.tab;
                this.scrollSpeed = 0;
                if (this.tab < 0) {
                    this.tab = 0;
                }
                this.scroll = 0;
                break;
            }
            case -2: {
                ++this.tab;
                this.scrollSpeed = 0;
                if (this.tab > 2) {
                    this.tab = 2;
                }
                this.scroll = 0;
                break;
            }
        }
    }
    
    public final boolean handleTap(final int n, final int n2) {
        // The top strip, one font height tall, is split into three equal tab zones and tested
        // first, so taps there never scroll. inBounds counts both edges, so x equal to n3 picks
        // the first tab because the earlier branch wins.
        final int n3 = Engine.width / 3;
        final int height = Engine.font.getHeight();
        final int stringWidth = Engine.font.stringWidth("Cofnij");
        if (HitTest.inBounds(n, n2, 0, 0, n3, height)) {
            this.tab = 0;
            this.scrollSpeed = 0;
            this.scroll = 0;
        }
        else if (HitTest.inBounds(n, n2, n3, 0, n3, height)) {
            this.tab = 1;
            this.scrollSpeed = 0;
            this.scroll = 0;
        }
        else if (HitTest.inBounds(n, n2, n3 * 2, 0, n3, height)) {
            this.tab = 2;
            this.scrollSpeed = 0;
            this.scroll = 0;
        }
        else if (HitTest.inBounds(n, n2, n3 * 2, 0, n3, height)) {
            this.tab = 2;
            this.scrollSpeed = 0;
        }
        else if (HitTest.inBounds(n, n2, Engine.width - 3 - stringWidth, Engine.height - 3 - height, stringWidth, height)) {
            this.handleKey(-6);
        }
        else if (HitTest.inBounds(n, n2, 0, 0, Engine.width, Engine.height / 2)) {
            this.handleKey(-3);
        }
        else if (HitTest.inBounds(n, n2, 0, Engine.height / 2, Engine.width, Engine.height / 2)) {
            this.handleKey(-4);
        }
        return false;
    }
}
