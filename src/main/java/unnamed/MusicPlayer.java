/*
 * Wraps one Mobile Media API Player kept in a static field, so every MusicPlayer instance and the
 * static play method act on the same sound. Building a new instance stops and closes any previous
 * player before loading the new resource. syncPlayback then starts or stops that player to match
 * Engine.musicEnabled.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * 音乐播放类。
 * Music player class.
 */
public final class MusicPlayer {
    private static Player player;
    
    /**
     * 数组，播放器支持的MIME类型。
     * Array, MIME types supported by the player.
     */
    private String[] mimeTypes;
    
    public MusicPlayer(final String s, final int n) {
        // n indexes this list, so 0 loads the resource as MIDI and 1 as WAV; any other value
        // throws and lands in the catch below.
        this.mimeTypes = new String[] { "audio/midi", "audio/x-wav" };
        if (MusicPlayer.player != null) {
            try {
                MusicPlayer.player.stop();
            }
            catch (Exception ex) {
                System.out.println("sound stop error");
            }
            MusicPlayer.player.close();
            MusicPlayer.player = null;
        }
        try {
            final InputStream resourceAsStream = this.getClass().getResourceAsStream(s);
            (MusicPlayer.player = Manager.createPlayer(resourceAsStream, this.mimeTypes[n])).realize();
            // A loop count of -1 repeats the sound without end, and prefetch readies it so that a
            // later start can begin at once.
            MusicPlayer.player.setLoopCount(-1);
            MusicPlayer.player.prefetch();
            resourceAsStream.close();
        }
        catch (Exception ex2) {
            System.out.println("this sound error");
            ex2.printStackTrace();
        }
    }
    
    public final void syncPlayback() {
        // This returns early when the flag already matches what is playing.
        if (org.ikags.core.Engine.musicEnabled && MusicPlayer.player.getState() == Player.STARTED) {
            return;
        }
        if (org.ikags.core.Engine.musicEnabled && MusicPlayer.player.getState() != Player.STARTED) {
            play();
            return;
        }
        if (!org.ikags.core.Engine.musicEnabled && MusicPlayer.player.getState() == Player.STARTED) {
            try {
                MusicPlayer.player.stop();
            }
            catch (Exception ex) {
                System.out.println("soun_play error");
                ex.printStackTrace();
            }
        }
    }
    
    public static void play() {
        // Nothing starts while the flag is off, so callers may call this without checking the flag
        // first.
        if (org.ikags.core.Engine.musicEnabled) {
            try {
                System.out.println("music start");
                MusicPlayer.player.start();
            }
            catch (Exception ex) {
                System.out.println("sound_play error");
                ex.printStackTrace();
            }
        }
    }
}
