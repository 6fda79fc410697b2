/*
 * Opens one vSphere ServiceInstance login to a vCenter SDK endpoint on its own thread and times
 * how long the login takes. It then prints a fixed-width row with the thread number, host, active
 * session count and elapsed time. The session is held open for the sleep period before it is
 * logged out. Errors are printed with their message, and the stack trace is added only when debug
 * is set. The disconnect line always prints, and logout happens only if a session was opened.
 */
import com.vmware.vim25.mo.ServiceInstance;

import java.net.URL;
import java.util.Date;

class ConnectionThread extends Thread {
	private String username;
	private String password;
	private String vc;
	private String url;
	int counter;
	int sleep;
	boolean debug;

	public ConnectionThread(String vc, String username, String password,
			int counter, int sleep, boolean debug, int port) {
		this.debug = debug;
		this.counter = counter;
		this.sleep = sleep;
		this.vc = vc;
		this.username = username;
		this.password = password;
		this.url = "https://" + this.vc + ":" + port + "/sdk";
	}

	@Override
	public void run() {
		ServiceInstance si = null;
		try {
			long start = System.currentTimeMillis();
			si = new ServiceInstance(new URL(this.url), this.username,
					this.password, false);
			long end = System.currentTimeMillis();
			String activeSessions = "";
			try {
				// Any failure here only turns the count into "NA", so the row still prints after a
				// successful login.
				activeSessions = String.valueOf(si.getSessionManager().getSessionList().length);
			} catch (Exception e) {
				activeSessions = "NA";
			}
			System.out.format("%-35s%-32s%-20s%-20s\n", "Thread : "
					+ this.counter, "VC: " + this.vc, "Active Sessions :"
					+ activeSessions, "Time Taken : " + elapsedTime(start, end));
			// Keeps the session alive for sleep milliseconds before the finally block logs out.
			Thread.sleep(this.sleep);

		} catch (Exception e) {
			System.out.format("%-35s: %-32s\n", "Error", e.getMessage());
			 if(debug){e.printStackTrace();}
		} finally {
			System.out.format("%-35s: %-32s\n", "Disconnecting", "Thread : "+ this.counter+" - "+new Date().toString());
			// si stays null when the login threw, so logout is skipped.
			if (si != null) {
				si.getServerConnection().logout();
			}
		}
	}

	/**
	 * Splits the difference into days, hours, minutes, seconds and milliseconds. For example,
	 * 3723004 ms gives "1 hours 2 minutes 3 seconds 4 milliseconds " with a trailing space.
	 */
	public static String elapsedTime(long mils1, long mils2) {
		String elapsedtime = "";
		long diff = mils2 - mils1;
		long diffSeconds = 0;
		long diffMinutes = 0;
		long diffHours = 0;
		long diffDays = 0;
		long diffSpare = 0;

		if (diff >= (24 * 60 * 60 * 1000)) {
			diffDays = diff / (24 * 60 * 60 * 1000);
		}
		diffSpare = diff % (24 * 60 * 60 * 1000);
		if (diffSpare >= (60 * 60 * 1000)) {
			diffHours = diffSpare / (60 * 60 * 1000);
		}
		diffSpare = diffSpare % (60 * 60 * 1000);
		if (diffSpare >= (60 * 1000)) {
			diffMinutes = diffSpare / (60 * 1000);
		}
		diffSpare = diffSpare % (60 * 1000);
		if (diffSpare >= (1000)) {
			diffSeconds = diffSpare / (1000);
		}
		diffSpare = diffSpare % (1000);

		if (diffDays > 0) {
			elapsedtime = diffDays + " days ";
		}
		// Once a larger unit is shown, smaller ones print even at zero. For example, 3600000 ms
		// gives "1 hours 0 minutes 0 seconds 0 milliseconds ".
		if (diffDays != 0 || diffHours > 0) {
			elapsedtime += diffHours + " hours ";
		}
		if (diffDays != 0 || diffHours != 0 || diffMinutes > 0) {
			elapsedtime += diffMinutes + " minutes ";
		}

		if (diffDays != 0 || diffHours != 0 || diffMinutes != 0
				|| diffSeconds > 0) {
			elapsedtime += diffSeconds + " seconds ";
		}
		// Always printed, so 0 ms gives "0 milliseconds ". A negative difference skips every unit
		// and shows only its negative milliseconds.
		elapsedtime += diffSpare + " milliseconds ";

		return elapsedtime;
	}
}
