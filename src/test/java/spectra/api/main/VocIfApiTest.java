package spectra.api.main;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import spectra.api.ApiPublic;
import spectra.api.StandIn;
import spectra.api.common.model.AttachInfo;
import spectra.api.common.model.Improve;
import spectra.api.common.model.ImproveAccount;
import spectra.api.common.model.ImproveAccountInfo;
import spectra.api.common.model.ImproveAttach;
import spectra.api.common.model.ImproveProcess;
import spectra.api.common.model.ImproveVocRel;
import spectra.api.common.model.Report;
import spectra.api.common.model.ResultObject;
import spectra.api.common.model.ReturnValueObj;
import spectra.api.common.model.Voc;
import vocserver.VocServerStub;

class VocIfApiTest {
	static final String SYS = "SYS01";
	static final String DOMAIN = "NODE0000000001";
	/**
	 * The success code every passing call must return.
	 */
	static final String OK = ApiPublic.RETURN_CODE_SUCCESS;

	/**
	 * A new instance per test, all aimed at the shared server.
	 */
	final VocIfApi api = new VocIfApi("127.0.0.1", "80");

	static final VocServerStub SERVER = StandIn.SERVER;

	/**
	 * JUnit gives each test a fresh temporary folder for the upload files that file writes.
	 */
	@TempDir
	File tmp;

	/**
	 * The smallest VOC these tests register: system, id, domain and title.
	 */
	static Voc voc(String legacyVocId) {
		Voc voc = new Voc();
		voc.setIfSystemId(SYS);
		voc.setLegacyVocId(legacyVocId);
		voc.setDomainId(DOMAIN);
		voc.setQuestionTitle("question");
		return voc;
	}

	/**
	 * Fails with the server's message when the call did not succeed, and requires exactly one
	 * returned value, which it hands back.
	 */
	static ReturnValueObj only(ResultObject result) {
		assertEquals(OK, result.getRtnCd(), result.getRtnMsg());
		assertEquals(1, result.getRtnValue().size());
		return (ReturnValueObj) result.getRtnValue().get(0);
	}

	static AttachInfo link(String name, String url) {
		AttachInfo attachInfo = new AttachInfo();
		attachInfo.setAttachFileName(name);
		attachInfo.setAttachFileURL(url);
		return attachInfo;
	}

	static Improve improve(String id) {
		Improve improve = new Improve();
		improve.setIfSystemId(SYS);
		improve.setIfLegacyImproveId(id);
		improve.setDomainId(DOMAIN);
		improve.setTitle("improve " + id);
		return improve;
	}

	File file(String name, String text) throws Exception {
		File file = new File(tmp, name);
		Files.writeString(file.toPath(), text);
		return file;
	}

	@Test
	void insertVocWithoutAttachmentsIsRegistered() {
		// With no attachments set, the record comes back registered and not deleted.
		assertEquals(OK, api.insertVoc(voc("V-PLAIN")).getRtnCd());

		ReturnValueObj status = only(api.getVocStatus(DOMAIN, SYS, "V-PLAIN"));
		assertEquals("V-PLAIN", status.getLegacyVocId());
		assertEquals(ApiPublic.PROCESS_STATUS_REG, status.getProcessStatus());
		assertEquals(ApiPublic.FLAG_N, status.getDeleteFlag());
	}

	@Test
	void insertVocSendsLinkAttachmentsAsParallelLists() {
		// the second name has no dot: its extension is empty, and every list keeps two entries
		Voc voc = voc("V-LINK");
		voc.setUseAttachFileUrlLink(true);
		List links = new ArrayList();
		links.add(link("a.pdf", "http://files.test/a.pdf"));
		links.add(link("b", "http://files.test/b"));
		voc.setQuestionAttachInfoList(links);
		// Each link goes in as a name and URL pair, with no file behind it.
		assertEquals(OK, api.insertVoc(voc).getRtnCd());

		ReturnValueObj result = only(api.getVocResult(DOMAIN, SYS, "V-LINK"));
		// Names and paths come back as two strings joined by the separator and split back in the
		// order sent, so the nth name pairs with the nth path.
		assertArrayEquals(new String[] { "a.pdf", "b" }, result.getAttachName().split(ApiPublic.ATTACH_SEPARATOR));
		assertArrayEquals(new String[] { "http://files.test/a.pdf", "http://files.test/b" },
				result.getAttachPath().split(ApiPublic.ATTACH_SEPARATOR));
	}

	@Test
	void insertVocUploadsFileAttachments() throws Exception {
		Voc voc = voc("V-FILE");
		List files = new ArrayList();
		for (String name : new String[] { "one.txt", "two.bin" }) {
			AttachInfo attachInfo = new AttachInfo();
			// Without link mode the files themselves are uploaded, and each gets its own attach
			// id.
			attachInfo.setAttachId(name);
			attachInfo.setAttachFile(file(name, "content of " + name));
			files.add(attachInfo);
		}
		voc.setQuestionAttachInfoList(files);
		assertEquals(OK, api.insertVoc(voc).getRtnCd());

		ReturnValueObj result = only(api.getVocResult(DOMAIN, SYS, "V-FILE"));
		// Names come back joined in upload order.
		assertEquals("one.txt^|^two.bin", result.getAttachName());
		// Each path is relative to the server's file folder; the part after the last slash is the
		// file name, and the stored content must match what was written.
		for (String path : result.getAttachPath().split(ApiPublic.ATTACH_SEPARATOR)) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			assertEquals("content of " + name, Files.readString(new File(StandIn.FILES, path).toPath()));
		}
	}

	@Test
	void updateVocAnswersAndGetVocResultReadsTheAnswerWithItsLineBreaks() {
		assertEquals(OK, api.insertVoc(voc("V-ANSWER")).getRtnCd());
		Voc answer = voc("V-ANSWER");
		// The ampersand and the line break must survive both the form encoding of the request and
		// the reading of the reply.
		answer.setAnswerTitle("answer & title");
		answer.setAnswerContents("first line\nsecond line");
		answer.setResponseBy("agent01");
		answer.setResponseDate("20261212");
		answer.setProcessStatus(ApiPublic.PROCESS_STATUS_END);
		assertEquals(OK, api.updateVoc(answer).getRtnCd());

		ReturnValueObj result = only(api.getVocResult(DOMAIN, SYS, "V-ANSWER"));
		assertEquals(ApiPublic.PROCESS_STATUS_END, result.getProcessStatus());
		assertEquals("answer & title", result.getAnswerTitle());
		assertEquals("first line\nsecond line", result.getAnswerContents());
		assertEquals("agent01", result.getResponseBy());
		assertEquals("20261212", result.getResponseDate());
	}

	@Test
	void getVocStatusListAnswersTheKnownIds() {
		api.insertVoc(voc("V-LIST-1"));
		api.insertVoc(voc("V-LIST-2"));

		// The unknown id is left out of the result, and the known ones keep the order they were
		// asked in.
		ResultObject result = api.getVocStatusList(DOMAIN, SYS, new String[] { "V-LIST-1", "V-UNKNOWN", "V-LIST-2" });
		assertEquals(OK, result.getRtnCd());
		assertEquals(2, result.getRtnValue().size());
		assertEquals("V-LIST-2", ((ReturnValueObj) result.getRtnValue().get(1)).getLegacyVocId());
	}

	@Test
	void deleteVocMarksItAndGetDeletedVocListListsIt() {
		Voc kept = voc("V-KEPT");
		// A domain of its own makes the deleted list for today hold only this test's record.
		kept.setDomainId("NODE-DELETE");
		api.insertVoc(kept);
		Voc deleted = voc("V-DELETED");
		deleted.setDomainId("NODE-DELETE");
		api.insertVoc(deleted);

		assertEquals(OK, api.deleteVoc("NODE-DELETE", SYS, "V-DELETED").getRtnCd());
		assertEquals(ApiPublic.FLAG_Y, only(api.getVocStatus("NODE-DELETE", SYS, "V-DELETED")).getDeleteFlag());

		// The deleted list is asked for by today's date in yyyyMMdd form, the day deleteVoc ran.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		ReturnValueObj listed = only(api.getDeletedVocList("NODE-DELETE", SYS, today));
		assertEquals("V-DELETED", listed.getLegacyVocId());
	}

	@Test
	void insertImproveAndItsVocLinksAccountsAndProcess() {
		assertEquals(OK, api.insertImprove(improve("IMP-1")).getRtnCd());

		ImproveVocRel rel = new ImproveVocRel();
		rel.setIfSystemId(SYS);
		rel.setIfLegacyImproveId("IMP-1");
		ArrayList vocIds = new ArrayList();
		vocIds.add("V-1");
		vocIds.add("V-2");
		rel.setLegacyVocIds(vocIds);
		assertEquals(OK, api.insertImproveVocRel(rel).getRtnCd());

		ImproveAccount account = new ImproveAccount();
		account.setIfSystemId(SYS);
		account.setIfLegacyImproveId("IMP-1");
		ArrayList accounts = new ArrayList();
		// One account is added for each of the two role constants.
		for (String role : new String[] { ApiPublic.IMPROVE_ROLE_TYPE_MASTER, ApiPublic.IMPROVE_ROLE_TYPE_PARTNER }) {
			ImproveAccountInfo info = new ImproveAccountInfo();
			info.setAccountId("acc-" + role);
			info.setDeptId("dept-" + role);
			info.setRoleType(role);
			accounts.add(info);
		}
		account.setAccountInfoList(accounts);
		assertEquals(OK, api.insertImproveAccount(account).getRtnCd());

		ImproveProcess process = new ImproveProcess();
		process.setIfSystemId(SYS);
		process.setIfLegacyImproveId("IMP-1");
		process.setImproveSeq(1);
		process.setContents("first step");
		assertEquals(OK, api.insertImproveProcess(process).getRtnCd());
	}

	@Test
	void insertImproveAttachUploadsTheFileAndDeleteImproveAttachRemovesIt() throws Exception {
		api.insertImprove(improve("IMP-ATTACH"));
		ImproveAttach attach = new ImproveAttach();
		attach.setIfSystemId(SYS);
		attach.setIfLegacyImproveId("IMP-ATTACH");
		attach.setImproveSeq(1);
		attach.setLegacyAttachId("ATT-1");
		attach.setAttachFile(file("plan.txt", "the plan"));

		assertEquals(OK, api.insertImproveAttach(attach).getRtnCd());
		// The server stores an improve attachment at improve/system/improve id/attach id/file name
		// under its file folder.
		File stored = new File(StandIn.FILES, "improve/" + SYS + "/IMP-ATTACH/ATT-1/plan.txt");
		assertEquals("the plan", Files.readString(stored.toPath()));

		assertEquals(OK, api.deleteImproveAttach(attach).getRtnCd());
		// Deleting the attachment removes the stored file itself.
		assertFalse(stored.exists());
	}

	@Test
	void insertVocReportIsAccepted() {
		Report report = new Report();
		report.setIfSystemId(SYS);
		report.setTypeId("T1");
		report.setStdDate("20261212");
		report.setDomainId(DOMAIN);
		report.setSourceCnt(10);
		report.setTargetCnt(4);
		// Rate 40 matches 4 of 10; the test checks only that the report is accepted.
		report.setTargetRate(40);
		assertEquals(OK, api.insertVocReport(report).getRtnCd());
	}

	@Test
	void getLoginUserListAnswersTheUsersOfThatDomainAndDay() {
		Voc voc = voc("V-LOGIN");
		voc.setDomainId("NODE-LOGIN");
		voc.setRegisterBy("user02");
		// The VOC register date and the improve created date come in different formats, yet both
		// fall on 20261201, the day the query asks for.
		voc.setRegisterDate("2026-12-01 10:00:00");
		api.insertVoc(voc);
		Improve improve = improve("IMP-LOGIN");
		improve.setDomainId("NODE-LOGIN");
		improve.setCreatedBy("user01");
		improve.setCreatedDate("20261201093000");
		api.insertImprove(improve);

		Report report = new Report();
		report.setIfSystemId(SYS);
		report.setDomainId("NODE-LOGIN");
		report.setStdDate("20261201");
		// The users from both the VOC and the improve are expected for that domain and day, in
		// this order.
		assertArrayEquals(new String[] { "user01", "user02" }, only(api.getLoginUserList(report)).getLoginUserList());
	}

	@Test
	void aRefusalReachesTheCallerWithItsCode() {
		ImproveProcess process = new ImproveProcess();
		process.setIfSystemId(SYS);
		process.setIfLegacyImproveId("IMP-NEVER-INSERTED");

		// Adding a process to an improve that was never inserted is refused.
		ResultObject result = api.insertImproveProcess(process);
		// The server's own refusal code reaches the caller unchanged, and no values come with it.
		assertEquals(VocServerStub.CODE_NOT_FOUND, result.getRtnCd());
		assertNull(result.getRtnValue());
	}

	@Test
	void noServerListeningGivesANetworkError() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket leaves no listener on it, so
		// the connect is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ResultObject result = new VocIfApi("127.0.0.1", String.valueOf(port)).getVocStatus(DOMAIN, SYS, "V-1");
		assertEquals(ApiPublic.RETURN_CODE_NETWORK_ERR, result.getRtnCd());
		// The network error message carries the text of the connection exception.
		assertTrue(result.getRtnMsg().contains("Connection refused"), result.getRtnMsg());
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aServerThatNeverAnswersEndsInTheReadTimeout() throws Exception {
		// This socket accepts the connection and never replies, so the call can end only through
		// the read timeout.
		try (ServerSocket silent = new ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> {
				try {
					Socket accepted = silent.accept();
					// The reading thread keeps the connection open until the client gives up and
					// closes it.
					accepted.getInputStream().readAllBytes();
				} catch (Exception e) {
					// the test is over
				}
			}).start();
			// The 60-second JUnit limit fails the test if the read timeout does not end the call
			// first.
			ResultObject result = new VocIfApi("127.0.0.1", String.valueOf(silent.getLocalPort())).getVocStatus(DOMAIN, SYS, "V-1");
			assertEquals(ApiPublic.RETURN_CODE_NETWORK_ERR, result.getRtnCd());
		}
	}

	@Test
	void repliesThatAreNotXmlOrEmptyGiveLiberr05() throws Exception {
		// Both bad replies must give the generic error code and the message mapped to it.
		String message = (String) ApiPublic.RESULT_MSG_MAP.get(ApiPublic.RETURN_CODE_ETC_ERR);

		ResultObject notXml = replyWith("this is not xml", api -> api.getVocStatus(DOMAIN, SYS, "V-1"));
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, notXml.getRtnCd());
		assertEquals(message, notXml.getRtnMsg());

		// The empty body goes through getLoginUserList rather than getVocStatus, so a second reply
		// reader is exercised.
		ResultObject empty = replyWith("", api -> api.getLoginUserList(new Report()));
		assertEquals(ApiPublic.RETURN_CODE_ETC_ERR, empty.getRtnCd());
		assertEquals(message, empty.getRtnMsg());
	}

	@Test
	void theImproveReaderKeepsLineBreaksAndSplitsLoginUsers() throws Exception {
		// The reply keeps the line break inside answerContents, and the comma-separated
		// loginUserList becomes one array entry per user.
		ResultObject result = replyWith("<root><rtnCd>00000000</rtnCd><rtnMsg>ok</rtnMsg><rtnValue><data>"
				+ "<answerContents>one\ntwo</answerContents><loginUserList>u1,u2</loginUserList></data></rtnValue></root>",
				api -> api.getLoginUserList(new Report()));
		ReturnValueObj value = only(result);
		assertEquals("one\ntwo", value.getAnswerContents());
		assertArrayEquals(new String[] { "u1", "u2" }, value.getLoginUserList());
	}

	/** Calls the API against a server that answers every request with the given body. */
	static ResultObject replyWith(String body, Function<VocIfApi, ResultObject> call) throws Exception {
		// Port 0 lets the system choose a free port, which is then passed to the API.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The request body is read in full before answering.
			exchange.getRequestBody().readAllBytes();
			// A length of -1 tells HttpServer to send no body; 0 would mean a chunked reply.
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try {
			return call.apply(new VocIfApi("127.0.0.1", String.valueOf(server.getAddress().getPort())));
		} finally {
			// Stopping in finally frees the port even when the call throws.
			server.stop(0);
		}
	}
}
