/*
 * Sets every Backup field and reads each one back, checking that the moref and info objects come
 * back as the same references that were passed in.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Date;

import org.junit.Test;

import com.fendalio.mc.sdk.client.BackupInfo;
import com.fendalio.mc.sdk.client.BackupMoref;

public class BackupTest {

	@Test
	public void holdsOneBackupAndSharesItsCreatedDate() {
		Backup backup = new Backup();
		Date created = new Date(0);
		BackupMoref moref = new BackupMoref();
		BackupInfo info = new BackupInfo();
		backup.setClientname("client");
		backup.setLabel(7);
		backup.setStorage("storage");
		backup.setRetention("30 days");
		backup.setCreated(created);
		backup.setBackmoref(moref);
		backup.setBackupinfo(info);
		assertEquals("client 7 storage 30 days", backup.getClientname() + " " + backup.getLabel() + " "
				+ backup.getStorage() + " " + backup.getRetention());
		assertSame(moref, backup.getBackmoref());
		assertSame(info, backup.getBackupinfo());
		// Changing the original Date to 1000 after setCreated and reading 1000 back shows that
		// Backup keeps that Date object rather than a copy.
		created.setTime(1000);
		assertEquals(1000, backup.getCreated().getTime());
	}
}
