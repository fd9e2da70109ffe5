package spectra.api;

import java.io.File;
import java.nio.file.Files;

import vocserver.VocServerStub;

/**
 * The VOC server stand-in, started once for all tests on 127.0.0.1: HTTP on port 80 and FTP on
 * port 21, where FtpClient and SFtpClient look for them, and SFTP on a free port. The tests' home
 * folder is a new one whose ~/.ssh/known_hosts holds the SFTP server's host key.
 */
public final class StandIn {
	public static final File FILES;
	public static final VocServerStub SERVER;

	static {
		try {
			FILES = Files.createTempDirectory("voc-files").toFile();
			SERVER = new VocServerStub(FILES);
			// HTTP and FTP use fixed ports 80 and 21, so only one test JVM can run at a time, and
			// both may need the right to bind low ports. Port 0 lets the system choose the SFTP
			// port.
			SERVER.start("127.0.0.1", 80, 21, 0);
			File home = Files.createTempDirectory("voc-home").toFile();
			new File(home, ".ssh").mkdirs();
			Files.writeString(new File(home, ".ssh/known_hosts").toPath(), SERVER.knownHostsLine() + "\n");
			// Only code that reads user.home after this line sees the new folder and its
			// known_hosts.
			System.setProperty("user.home", home.getPath());
		} catch (Exception e) {
			// If this fails, the first use of StandIn throws ExceptionInInitializerError and every
			// later use throws NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}

	private StandIn() {
	}
}
