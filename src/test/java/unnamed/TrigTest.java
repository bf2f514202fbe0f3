/*
 * Checks Trig at known angles and for periodicity, odd symmetry and the quarter-turn cosine shift.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrigTest
{
	@Test
	public void anglesOutsideOneTurnAndBelowZeroFollowTheCircle()
	{
		assertEquals(1024, Trig.sin(90));
		assertEquals(-1024, Trig.sin(270));
		assertEquals(512, Trig.sin(30));
		assertEquals(-1024, Trig.cos(180));
		// Two turns each way include negative angles, where % keeps the sign.
		for (int a = -720; a <= 720; a++)
		{
			assertEquals(Trig.sin(a), Trig.sin(a + 360));
			assertEquals(-Trig.sin(a), Trig.sin(-a));
			assertEquals(Trig.sin(a + 90), Trig.cos(a));
		}
	}
}
