/*
 * Runs real commands through ProcessRedirector (sh, a program that does not exist, and touch) and
 * checks the results and the text that the log methods print through StandardOutput.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProcessRedirectorTest {

	@Test
	public void runProcessMergesOutputAndReturnsExitCode() throws Exception {
		List<String> command = Arrays.asList("sh", "-c", "echo out; echo err 1>&2; exit 3");
		ProcessResult result = new ProcessRedirector(command).runProcess();
		// Standard error is merged into the same output in the order written, and the shell's exit
		// status 3 comes back as the exit code.
		assertEquals("out\nerr\n", result.getOutput().toString());
		assertEquals(3, result.getExitCode());
		assertEquals(command, result.getCommandLine());
	}

	@Test
	public void programThatCannotStartThrowsWithItsCommandLine() throws Throwable {
		List<String> command = Arrays.asList("no-such-program", "arg");
		ProcessRedirectorException e = assertThrows(ProcessRedirectorException.class,
				() -> new ProcessRedirector(command).runProcess());
		assertEquals(command, e.getCommandLine());
		String log = StandardOutput.capture(e::log);
		// The log puts the cause's message after "Reason:" and then prints each argument on its
		// own line.
		assertTrue(log.contains("  Reason: Cannot run program \"no-such-program\""));
		assertTrue(log.endsWith("Command line:\n  Arg: no-such-program\n  Arg: arg\n"));
		// A null cause prints "None specified", and with no command line there is no Command line
		// section.
		assertEquals("Process Redirector Exception\n  Reason: None specified\n",
				StandardOutput.capture(new ProcessRedirectorException(null)::log));
	}

	@Test
	public void execProcessStartsTheCommand() throws Exception {
		File file = File.createTempFile("execProcess", null);
		// Deleting the temp file leaves a unique unused name, so the test can see touch create it.
		file.delete();
		ProcessRedirector.execProcess("touch " + file);
		// The loop polls for up to 50 × 100 ms, about 5 s, rather than assuming that execProcess
		// waits for touch to finish.
		for (int i = 0; i < 50 && !file.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(file.delete());
	}

	@Test
	public void resultLogPrintsOutputOnlyWhenThereIsSome() throws Throwable {
		// A default ProcessResult has exit code -1 and no output, so only the exit line prints;
		// when there is output, each line prints under "Output:" with a two-space indent.
		assertEquals("Process exit code: -1\n", StandardOutput.capture(new ProcessResult()::log));
		assertEquals("Output:\n  a\n  b\nProcess exit code: 0\n",
				StandardOutput.capture(new ProcessResult(new StringBuilder("a\nb\n"), 0)::log));
	}
}
