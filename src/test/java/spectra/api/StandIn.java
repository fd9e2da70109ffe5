package spectra.api;

import java.io.File;
import java.nio.file.Files;

import vocserver.VocServerStub;

/**
 * The VOC server stand-in, started once for all tests on 127.0.0.1: HTTP on port 80 and FTP on
 * port 21, where FtpClient and SFtpClient look for them, and SFTP on a free port.
 */
public final class StandIn {
	public static final File FILES;
	public static final VocServerStub SERVER;

	static {
		try {
			FILES = Files.createTempDirectory("voc-files").toFile();
			SERVER = new VocServerStub(FILES);
			SERVER.start("127.0.0.1", 80, 21, 0);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private StandIn() {
	}
}
