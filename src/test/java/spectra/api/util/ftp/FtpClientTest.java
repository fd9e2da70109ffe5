package spectra.api.util.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import spectra.api.ApiPublic;
import spectra.api.StandIn;
import spectra.api.common.model.AttachInfo;
import spectra.api.common.model.ReturnValueObj;
import spectra.api.common.model.Voc;
import spectra.api.main.VocIfApi;
import vocserver.VocServerStub;

class FtpClientTest {
	static final String OK = ApiPublic.RETURN_CODE_SUCCESS;

	@TempDir
	File local;

	/** A file that the stand-in holds, under its file folder. */
	static String served(String path, String text) throws Exception {
		// Parent folders are made first so nested paths like ftp/renamed/source.txt can be
		// written.
		File file = new File(StandIn.FILES, path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		// The leading slash turns the path relative to the file folder into the path the FTP
		// server uses.
		return "/" + path;
	}

	static String read(File file) throws Exception {
		return Files.readString(file.toPath());
	}

	@Test
	void getFilesDownloadsWithTheAccountFromTheServer() throws Exception {
		// Several files go in one string, joined with the same separator getVocResult uses between
		// attachment paths.
		String paths = served("ftp/a.txt", "first") + "^|^" + served("ftp/b.txt", "second");
		FtpClient client = new FtpClient("127.0.0.1");

		// An empty string of new names keeps each file's name from the server.
		assertEquals(OK, client.getFiles(paths, "", local.getPath()).getRtnCd());
		assertEquals("first", read(new File(local, "a.txt")));
		assertEquals("second", read(new File(local, "b.txt")));
		// The list holds the local paths of the files saved, in the order they were fetched.
		assertEquals(List.of(local.getPath() + File.separator + "a.txt", local.getPath() + File.separator + "b.txt"),
				client.getDowoLoadFiles());
	}

	@Test
	void getFileFromServerSavesAndRecordsTheNewName() throws Exception {
		String path = served("ftp/renamed/source.txt", "renamed content");
		// The constructor with an account is given the server's own login.
		FtpClient client = new FtpClient("127.0.0.1", VocServerStub.FTP_ID, VocServerStub.FTP_PW);

		// The new name replaces the server's name locally, so only target.txt exists afterward.
		assertEquals(OK, client.getFileFromServer(path, "target.txt", local.getPath()).getRtnCd());
		assertEquals("renamed content", read(new File(local, "target.txt")));
		assertFalse(new File(local, "source.txt").exists());
		assertEquals(List.of(local.getPath() + File.separator + "target.txt"), client.getDowoLoadFiles());

		// the same local file is not fetched again
		client.getFileFromServer(path, "target.txt", local.getPath());
		// The second call targets the same local file, so the list still has one entry.
		assertEquals(1, client.getDowoLoadFiles().size());
	}

	@Test
	void getFilesTakesNullNewNamesAsNone() throws Exception {
		String path = served("ftp/nonames/plain.txt", "plain");
		FtpClient client = new FtpClient("127.0.0.1");

		// A null name list is treated like an empty one.
		assertEquals(OK, client.getFiles(path, null, local.getPath()).getRtnCd());
		assertEquals("plain", read(new File(local, "plain.txt")));
	}

	@Test
	void aRejectedLoginGivesLiberr05() throws Exception {
		String path = served("ftp/login/secret.txt", "secret");
		FtpClient client = new FtpClient("127.0.0.1", VocServerStub.FTP_ID, "wrong-pw");

		// A wrong password gives the generic error, and nothing is listed as downloaded.
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFiles(path, "", local.getPath()).getRtnCd());
		assertEquals(0, client.getDowoLoadFiles().size());
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aServerThatRefusesTheConnectionGivesLiberr05() throws Exception {
		// 421 makes connect throw; 554 is a refusal that connect returns
		for (String greeting : new String[] { "421 Service not available", "554 Refused" }) {
			// A second loopback address lets this socket take port 21, which FtpClient connects
			// to, while the shared server keeps 127.0.0.1.
			try (ServerSocket server = new ServerSocket(21, 5, InetAddress.getByName("127.0.0.2"))) {
				new Thread(() -> {
					try (Socket socket = server.accept()) {
						// After the greeting, the thread reads until the client closes, so the
						// socket stays open while the client decides.
						socket.getOutputStream().write((greeting + "\r\n").getBytes("US-ASCII"));
						socket.getInputStream().readAllBytes();
					} catch (Exception e) {
						// the client has gone
					}
				}).start();
				FtpClient client = new FtpClient("127.0.0.2", VocServerStub.FTP_ID, VocServerStub.FTP_PW);
				// The greeting is the failure message, so a failing assertion shows which case
				// broke.
				assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFileFromServer("/ftp/a.txt", "", local.getPath()).getRtnCd(), greeting);
			}
		}
	}

	@Test
	void aFailedTransferIsNeitherRecordedNorLeftBehind() throws Exception {
		// a folder with a file's name is listed, but the server refuses to send it
		new File(StandIn.FILES, "ftp/folder/notafile.txt").mkdirs();
		FtpClient client = new FtpClient("127.0.0.1");

		// The failed transfer gives the generic error, leaves no entry in the list and leaves no
		// partial file in the local folder.
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFileFromServer("/ftp/folder/notafile.txt", "", local.getPath()).getRtnCd());
		assertEquals(0, client.getDowoLoadFiles().size());
		assertFalse(new File(local, "notafile.txt").exists());
	}

	@Test
	void namesAndPathsOfDifferentCountsGiveLiberr05() {
		FtpClient client = new FtpClient("127.0.0.1");
		// Two paths with one name give the generic error before anything is downloaded.
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, client.getFiles("/ftp/a.txt^|^/ftp/b.txt", "one.txt", local.getPath()).getRtnCd());
		assertEquals(0, client.getDowoLoadFiles().size());
	}

	@Test
	void filesAttachedToAVocComeBackThroughGetVocResultAndFtp() throws Exception {
		File upload = new File(local, "upload");
		upload.mkdirs();
		Voc voc = new Voc();
		voc.setIfSystemId("SYS-CHAIN");
		voc.setLegacyVocId("V-CHAIN");
		List files = new ArrayList();
		// The first content holds bytes 0, 255, LF and CR, and the second ends in CRLF, so any
		// change to line endings or high bytes on the way would show.
		byte[][] contents = { { 0, 1, 2, (byte) 255, 10, 13 }, "plain text\r\n".getBytes("UTF-8") };
		for (int i = 0; i < contents.length; i++) {
			AttachInfo attachInfo = new AttachInfo();
			attachInfo.setAttachFile(new File(upload, "attach" + i + ".dat"));
			Files.write(attachInfo.getAttachFile().toPath(), contents[i]);
			files.add(attachInfo);
		}
		voc.setQuestionAttachInfoList(files);
		VocIfApi api = new VocIfApi("127.0.0.1", "80");
		assertEquals(OK, api.insertVoc(voc).getRtnCd());

		// The domain is null here; the record is found by system id and legacy id.
		ReturnValueObj result = (ReturnValueObj) api.getVocResult(null, "SYS-CHAIN", "V-CHAIN").getRtnValue().get(0);
		File down = new File(local, "down");
		// The path and name strings from getVocResult go to getFiles as they are, each holding
		// both entries.
		assertEquals(OK, new FtpClient("127.0.0.1").getFiles(result.getAttachPath(), result.getAttachName(), down.getPath()).getRtnCd());
		for (int i = 0; i < contents.length; i++) {
			// ISO-8859-1 maps each byte to exactly one character, so equal strings mean equal
			// bytes.
			assertEquals(new String(contents[i], "ISO-8859-1"),
					new String(Files.readAllBytes(new File(down, "attach" + i + ".dat").toPath()), "ISO-8859-1"));
		}
	}
}
