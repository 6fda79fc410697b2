import java.util.List;

/**
 * Carries the command that was running when the failure happened, so log() can print it.
 */
public class ProcessRedirectorException extends Exception {

	private static final long serialVersionUID = -1043630971864263633L;

	private List<String> commandLine;

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            The exception message.
	 */
	public ProcessRedirectorException(String message) {
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            The exception message.
	 * @param commandLine
	 *            The command that was running.
	 */
	public ProcessRedirectorException(String message, List<String> commandLine) {
		super(message);
		this.setCommandLine(commandLine);
	}

	public List<String> getCommandLine() {
		return commandLine;
	}

	public void setCommandLine(List<String> commandLine) {
		this.commandLine = commandLine;
	}

	/**
	 * Handy dump of the exception.
	 */
	public void log() {
		System.out.println("Process Redirector Exception");
		// A null message, as some exceptions have, is printed as "None specified".
		System.out.println("  Reason: "
				+ (this.getMessage() != null ? this.getMessage()
						: "None specified"));

		// Arguments are printed only for a non-null, non-empty command list.
		if (commandLine != null && commandLine.size() > 0) {
			System.out.println("Command line:");
			for (String arg : commandLine) {
				System.out.println("  Arg: " + arg);
			}
		}
	}
}
