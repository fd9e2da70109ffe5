package spectra.api.util.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import spectra.api.ApiPublic;
import spectra.api.StandIn;
import vocserver.VocServerStub;

class SFtpClientTest {
	static final String OK = ApiPublic.RETURN_CODE_SUCCESS;

	@TempDir
	File local;

	@Test
	void uploadAndDownloadWithTheAccountFromTheServer() throws Exception {
		new File(StandIn.FILES, "sftp").mkdirs();
		File file = new File(local, "report.txt");
		Files.writeString(file.toPath(), "sftp content");
		SFtpClient client = new SFtpClient();
		// Only host and port are passed, and the server accepts just its one account, so a true
		// result means the client obtained that account itself.
		assertTrue(client.init("127.0.0.1", StandIn.SERVER.getSftpPort()));

		client.upload("/sftp", file);
		assertEquals("sftp content", Files.readString(new File(StandIn.FILES, "sftp/report.txt").toPath()));

		File down = new File(local, "down");
		down.mkdirs();
		// With an empty name, and with null in the next call, the local copy keeps the remote name
		// report.txt.
		assertEquals(OK, client.getFiles("/sftp/report.txt", "", down.getPath()).getRtnCd());
		assertEquals("sftp content", Files.readString(new File(down, "report.txt").toPath()));
		new File(down, "nonames").mkdirs();
		assertEquals(OK, client.getFiles("/sftp/report.txt", null, new File(down, "nonames").getPath()).getRtnCd());
		assertEquals("sftp content", Files.readString(new File(down, "nonames/report.txt").toPath()));
		// getFile saves under the given name, while download below takes the remote folder and
		// file name separately plus a full local path.
		assertEquals(OK, client.getFile("/sftp/report.txt", "copy.txt", down.getPath()).getRtnCd());
		assertEquals("sftp content", Files.readString(new File(down, "copy.txt").toPath()));
		assertEquals(OK, client.download("/sftp", "report.txt", new File(down, "third.txt").getPath()).getRtnCd());
		assertEquals("sftp content", Files.readString(new File(down, "third.txt").toPath()));
		client.disconnection();
		// Once disconnected, the same call fails with RETURN_CODE_ETC_ERR.
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFile("/sftp/report.txt", "closed.txt", down.getPath()).getRtnCd());
	}

	@Test
	void aMissingFileGivesLiberr05() throws Exception {
		SFtpClient client = new SFtpClient();
		client.init("127.0.0.1", StandIn.SERVER.getSftpPort(), VocServerStub.FTP_ID, VocServerStub.FTP_PW);

		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFile("/sftp/missing.txt", "", local.getPath()).getRtnCd());
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFiles("/sftp/missing.txt", "", local.getPath()).getRtnCd());
		client.disconnection();
	}

	@Test
	void aRejectedLoginOrAnUnknownHostKeyFailsInitAndLaterCalls() throws Exception {
		SFtpClient client = new SFtpClient();
		assertFalse(client.init("127.0.0.1", StandIn.SERVER.getSftpPort(), VocServerStub.FTP_ID, "wrong-pw"));
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFile("/sftp/report.txt", "", local.getPath()).getRtnCd());
		client.disconnection();

		// a home whose known_hosts does not hold the server's key
		String home = System.getProperty("user.home");
		// The temp folder has no .ssh/known_hosts, so the server's host key is unknown; finally
		// restores the real home for later tests.
		System.setProperty("user.home", local.getPath());
		try {
			assertFalse(new SFtpClient().init("127.0.0.1", StandIn.SERVER.getSftpPort(), VocServerStub.FTP_ID, VocServerStub.FTP_PW));
		} finally {
			System.setProperty("user.home", home);
		}
	}
}
