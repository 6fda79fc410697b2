/**
 * Starts the given number of ConnectionThreads, numbered from 1, against one vCenter and waits for
 * all of them.
 */
public class ConnectionTester {

	public static void main(String[] args) throws InterruptedException {
		// The program needs six arguments; a seventh turns debug on only when it is exactly
		// "true".
		if (args.length < 6) {
			System.out.println("Usage: ConnectionTester <vc> <port> <username> <password> <threads> <sleepMillis> [debug]");
			return;
		}
		ConnectionThread[] threads = new ConnectionThread[Integer.parseInt(args[4])];
		for (int i = 0; i < threads.length; i++) {
			// ConnectionThread takes the port (args[1]) last, and thread numbers run from 1 to n;
			// the join loop keeps main alive until every thread has ended.
			threads[i] = new ConnectionThread(args[0], args[2], args[3], i + 1,
					Integer.parseInt(args[5]), args.length > 6 && args[6].equals("true"),
					Integer.parseInt(args[1]));
			threads[i].start();
		}
		for (ConnectionThread thread : threads) {
			thread.join();
		}
	}
}
