/*
 * Swaps System.out for an autoflushing PrintStream over an in-memory buffer while the code runs,
 * and restores the previous stream in finally even if the code throws.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.function.ThrowingRunnable;

/**
 * Runs code with System.out captured and returns what it printed.
 */
class StandardOutput {

	static String capture(ThrowingRunnable code) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
