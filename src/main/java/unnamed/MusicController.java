/*
 * Maps key codes onto the music flag in Engine and onto one shared MusicPlayer that is created on
 * demand. enableMusic makes the first on/off choice. toggleMusic flips the flag while its menu is
 * shown and brings playback in line with the flag only when leaving.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.ikags.core.Engine;

public final class MusicController {
    private static MusicPlayer player;
    
    /**
     * Key codes -7 and -6/-5/53 choose music off or on; both paths create the player once and set
     * Engine.FRAME_before to 2, and any other code changes nothing.
     */
    public static void enableMusic(final int n) {
        switch (n) {
            case -7: {
                Engine.musicEnabled = false;
                if (MusicController.player == null) {
                    MusicController.player = new MusicPlayer("/images/music.mid", 0);
                }
                Engine.FRAME_before = 2;
                break;
            }
            case -6:
            case -5:
            case Canvas.KEY_NUM5: {
                Engine.musicEnabled = true;
                if (MusicController.player == null) {
                    MusicController.player = new MusicPlayer("/images/music.mid", 0);
                    // Playback starts only when the player is first made here; the case for -7
                    // creates the player without starting it.
                    MusicPlayer.play();
                }
                Engine.FRAME_before = 2;
            }
        }
    }
    
    public static void toggleMusic(final int n) {
        switch (n) {
            case -7:
            case -6: {
                try {
                    if (MusicController.player != null) {
                        MusicController.player.syncPlayback();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                Engine.FRAME_before = Engine.FRAME;
                break;
            }
            case -5:
            case -4:
            case -3:
            case -2:
            case -1:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6: {
                // These keys only flip the flag; the sound keeps its state until -7 or -6 calls
                // syncPlayback.
                Engine.musicEnabled = !Engine.musicEnabled;
            }
        }
    }
}
