package unnamed;

/**
 * Sine and cosine of whole degrees, scaled by 1024.
 */
public final class Trig
{
	public static int sin(int degrees)
	{
		// Reducing first keeps the angle within -359..359; floor(x + 0.5) rounds to the nearest,
		// so sin(30) gives 512, and results lie within -1024..1024.
		return (int) Math.floor(Math.sin(Math.toRadians(degrees % 360)) * 1024 + 0.5);
	}

	public static int cos(int degrees)
	{
		// Reducing before adding 90 keeps the sum from overflowing for angles near
		// Integer.MAX_VALUE; cos(180) = sin(270) = -1024.
		return sin(degrees % 360 + 90);
	}
}
