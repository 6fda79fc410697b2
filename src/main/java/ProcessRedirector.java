import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a command list through ProcessBuilder and gathers its combined output and exit code.
 */
public class ProcessRedirector {

	private List<String> commandLine = new ArrayList<String>();

	/**
	 * Takes a command in a list (as you would write on the command line) to
	 * be run as a process.
	 * 
	 * @param cmd
	 *            The command and arguments.
	 */
	public ProcessRedirector(List<String> cmd) {
		this.setCommandLine(cmd);
	}

	/**
	 * Runs the process based on the input and returns its output and exit code.
	 * 
	 * @return The result of the process.
	 * @throws ProcessRedirectorException
	 */
	public ProcessResult runProcess() throws ProcessRedirectorException {

		// With stderr merged into stdout, one reader drains both. An unread stderr pipe could
		// otherwise fill up and stall the child.
		final boolean REDIRECT_ERROR = true;

		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		Process proc = null;

		int exitCode = -1;

		try {
			ProcessBuilder pb = new ProcessBuilder(commandLine);
			// Redirect the error stream to the input stream so we can catch it
			// when we run.
			pb.redirectErrorStream(REDIRECT_ERROR);

			// Start the process.
			proc = pb.start();

			// Get the process results.
			is = proc.getInputStream();
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line;

			StringBuilder returnFromProcess = new StringBuilder();
			// Output is read to the end before waiting for exit, so a full pipe cannot block the
			// child. Every line, including the last, ends with '\n'.
			while ((line = br.readLine()) != null) {
				returnFromProcess.append(line).append('\n');
			}

			// Wait for the process to exit.
			exitCode = proc.waitFor();

			return new ProcessResult(returnFromProcess, exitCode, commandLine);
		} catch (Exception e) {
			// Only the message is kept, not the cause. A nonzero exit code is not an error here;
			// it is returned in the result.
			throw new ProcessRedirectorException(e.getMessage(), commandLine);
		} finally {
			// Close the reader and the process's other pipes, whether it ran or failed.
			try {
				if (br != null) {
					br.close();
				}
				if (proc != null) {
					proc.getOutputStream().close();
					proc.getErrorStream().close();
				}
			} catch (IOException e) {
				// Nothing more to release.
			}
		}

	}

	/**
	 * A simple method to kick off a command and forget about it.
	 * 
	 * @param cmd
	 *            The command to run.
	 * @throws IOException
	 */
	public static void execProcess(String cmd) throws IOException {
		// The string is split on whitespace, so quoted arguments stay split. Output is not read
		// and the call does not wait.
		Runtime.getRuntime().exec(cmd);
	}

	public List<String> getCommandLine() {
		return commandLine;
	}

	public void setCommandLine(List<String> commandLine) {
		this.commandLine = commandLine;
	}

}
