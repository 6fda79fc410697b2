import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectionTesterTest {

	@BeforeClass
	public static void startVCenter() throws Exception {
		VCenterStandIn.main(new String[] { "18443", "admin", "secret" });
	}

	private static String connect(String password, String threads) throws Throwable {
		return StandardOutput.capture(() -> ConnectionTester.main(new String[] { "localhost", "18443",
				"admin", password, threads, "100" }));
	}

	@Test
	public void threadsLogInCountSessionsAndLogOut() throws Throwable {
		String output = connect("secret", "2");
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
		// of matches; each of the two threads may see one or two sessions, hence [12].
		assertEquals(2, output.split("Active Sessions :[12] ", -1).length - 1);
		assertEquals(2, output.split("Disconnecting", -1).length - 1);
		assertTrue(VCenterStandIn.sessions.isEmpty());
	}

	@Test
	public void wrongPasswordPrintsErrorAndDisconnects() throws Throwable {
		String output = connect("wrong", "1");
		assertTrue(output.contains("Error"));
		assertTrue(output.contains("Disconnecting"));
		assertFalse(output.contains("Active Sessions"));
	}

	@Test
	public void elapsedTimeLeavesOutLeadingZeroUnitsOnly() {
		// 3723004 ms is 1 h 2 min 3 s 4 ms, and the zero days are left out; in the next case, zero
		// hours, minutes and seconds after a nonzero day are kept.
		assertEquals("1 hours 2 minutes 3 seconds 4 milliseconds ", ConnectionThread.elapsedTime(0, 3723004));
		assertEquals("1 days 0 hours 0 minutes 0 seconds 5 milliseconds ",
				ConnectionThread.elapsedTime(0, 86400005));
		// A start after the end gives a negative millisecond count and no larger units.
		assertEquals("-4 milliseconds ", ConnectionThread.elapsedTime(4, 0));
	}
}
