package unnamed;

final class GameLoopThread extends Thread
{
	private GameScreen owner;
	
	GameLoopThread(final GameScreen owner)
	{
		this.owner = owner;
	}
	
	public final void run() {
		//每隔一段时间生成水果，间隔逐渐缩短
        //Generates fruit at a time interval that slowly gets shorter.
		owner.spawnInterval = 3000;
        // The loop runs until GameScreen.FRAME_FLAG is cleared, checking the flag only after each
        // sleep.
        while (GameScreen.FRAME_FLAG) {
            try {
                // The sleep starts at 3000 ms and falls 10 ms per unpaused spawn, down to 10 ms.
                Thread.sleep(owner.spawnInterval);
                if (!owner.pause) {
                    if (owner.spawnInterval > 10) owner.spawnInterval -= 10;
                    // The playfield is created lazily so that a spawn always has a field to add
                    // to.
                    if (owner.playfield == null) {
                        owner.playfield = new FruitField();
                    }
                    owner.playfield.spawnFruits(1);
                }
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
	
}
