import java.util.List;

/**
 * An exit code of -1 means none was recorded. Output and command line may be null.
 */
public class ProcessResult {

	private int exitCode = -1;

	private StringBuilder output = null;

	private List<String> commandLine = null;

	/**
	 * Constructor.
	 */
	public ProcessResult() {
		// Output stays null here, so log() prints no Output section.
		this.setOutput(null);
		this.setExitCode(-1);
	}

	/**
	 * Constructor.
	 * 
	 * @param exitCode
	 *            The exit code.
	 */
	public ProcessResult(int exitCode) {
		this.setOutput(null);
		this.setExitCode(exitCode);
	}

	/**
	 * Constructor.
	 * 
	 * @param output
	 *            The process output.
	 * @param exitCode
	 *            The exit code.
	 */
	public ProcessResult(StringBuilder output, int exitCode) {
		this.setOutput(output);
		this.setExitCode(exitCode);
	}

	/**
	 * Constructor.
	 * 
	 * @param output
	 *            The process output.
	 * @param exitCode
	 *            The exit code.
	 * @param commandLine
	 *            The command line used to run the process.
	 */
	public ProcessResult(StringBuilder output, int exitCode,
			List<String> commandLine) {
		this.setOutput(output);
		this.setExitCode(exitCode);
		this.setCommandLine(commandLine);
	}

	/**
	 * Gets the exit code from a process.
	 * 
	 * @return int The exit code.
	 */
	public int getExitCode() {
		return this.exitCode;
	}

	/**
	 * Sets the exit code for a process.
	 * 
	 * @param exitCode
	 *            int The exit code.
	 */
	public void setExitCode(int exitCode) {
		this.exitCode = exitCode;
	}

	/**
	 * Gets the process output.
	 * 
	 * @return StringBuilder The output.
	 */
	public StringBuilder getOutput() {
		return this.output;
	}

	/**
	 * Sets the process output.
	 * 
	 * @param output
	 *            StringBuilder The process output.
	 */
	public void setOutput(StringBuilder output) {
		this.output = output;
	}

	public List<String> getCommandLine() {
		return commandLine;
	}

	public void setCommandLine(List<String> commandLine) {
		this.commandLine = commandLine;
	}


	/**
	 * Prints the command line, the process output and the exit code.
	 */
	public void log() {

		if (commandLine != null && commandLine.size() > 0) {
			System.out.println("Command line:");
			for (String arg : commandLine) {
				System.out.println("  Arg: " + arg);
			}
		}

		if (output != null) {
			System.out.println("Output:");
			// split drops trailing empty strings, so the final '\n' adds no blank line. Empty
			// output still yields one element, which prints as a single indented blank line.
			String lines[] = output.toString().split("\n");
			for (String line : lines) {
				System.out.println("  " + line);
			}
		}

		// Always printed, including -1 when no exit code was set.
		System.out.println("Process exit code: " + exitCode);
	}

}
