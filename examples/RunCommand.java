/*
 * Joins the program arguments into one command for ProcessRedirector, then logs either the
 * resulting ProcessResult or the thrown ProcessRedirectorException.
 */
import java.util.Arrays;

/**
 * Runs the command given on the command line and prints its result, or the failure.
 */
public class RunCommand {

	public static void main(String[] args) {
		try {
			new ProcessRedirector(Arrays.asList(args)).runProcess().log();
		} catch (ProcessRedirectorException e) {
			e.log();
		}
	}
}
