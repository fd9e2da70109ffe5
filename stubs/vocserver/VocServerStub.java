/*
 * Stand-in for the VOC server: its HTTP interface (/hvoc/api, /hvoc/improveapi and
 * /hvoc/getftpinfo) and its FTP and SFTP file servers, for the tests and the README example.
 * It keeps what it is sent in memory and the files under one folder; Apache FtpServer and
 * Apache MINA SSHD serve that folder with one account.
 */
package vocserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import spectra.api.ApiPublic;
import spectra.api.util.http.CryptVOC;

public class VocServerStub {
	/** The one account of the file servers, handed out encrypted by /hvoc/getftpinfo. */
	public static final String FTP_ID = "vocftp";
	public static final String FTP_PW = "vocftp-pw";

	public static final String CODE_UNKNOWN_COMMAND = "SRVERR01";
	public static final String CODE_REQUIRED = "SRVERR02";
	public static final String CODE_NOT_FOUND = "SRVERR03";
	public static final String CODE_DUPLICATE = "SRVERR04";
	public static final String CODE_LIST_LENGTH = "SRVERR05";

	private final File fileRoot;
	private SshServer sftp;

	private final Map<String, Map<String, String>> vocs = new LinkedHashMap<>();
	private final Map<String, List<String[]>> vocAttaches = new HashMap<>();
	private final Map<String, Map<String, String>> improves = new HashMap<>();
	private final Map<String, List<String>> improveVocIds = new HashMap<>();
	private final Map<String, List<String[]>> improveAccounts = new HashMap<>();
	private final Map<String, Map<String, String>> improveProcesses = new HashMap<>();
	private final Map<String, File> improveAttaches = new HashMap<>();
	private final List<Map<String, String>> reports = new ArrayList<>();
	/** domainId, then yyyyMMdd, then the user ids that requests named on that day. */
	private final Map<String, Map<String, Set<String>>> loginUsers = new HashMap<>();

	/** A request that the server refuses, with its code. */
	static class Refusal extends Exception {
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One command of an HTTP path: the request's fields and file parts in, the data out. */
	interface Command {
		List<Map<String, String>> run(Map<String, String> params, Map<String, FileItem> files) throws Refusal, IOException;
	}

	public VocServerStub(File fileRoot) {
		this.fileRoot = fileRoot.getAbsoluteFile();
	}

	/** Arguments: host, HTTP port, FTP port, SFTP port, file folder. */
	public static void main(String[] args) throws Exception {
		String[] arg = { "127.0.0.1", "80", "21", "2222", "voc-files" };
		System.arraycopy(args, 0, arg, 0, Math.min(args.length, arg.length));
		VocServerStub stub = new VocServerStub(new File(arg[4]));
		stub.start(arg[0], Integer.parseInt(arg[1]), Integer.parseInt(arg[2]), Integer.parseInt(arg[3]));
		System.out.println("VOC server stand-in on " + arg[0] + ": HTTP " + arg[1] + ", FTP " + arg[2] + ", SFTP " + arg[3]
				+ ", files in " + stub.fileRoot);
		System.out.println("SFTP host key, for ~/.ssh/known_hosts: " + stub.knownHostsLine());
		Thread.currentThread().join();
	}

	public void start(String host, int httpPort, int ftpPort, int sftpPort) throws IOException, FtpException {
		fileRoot.mkdirs();
		HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
		http.createContext("/hvoc/api", exchange -> answer(exchange, this::vocCommand, "insertVoc", "updateVoc", "getVocStatus",
				"getVocStatusList", "getVocResult", "deleteVoc", "getDeletedVocList"));
		http.createContext("/hvoc/improveapi", exchange -> answer(exchange, this::improveCommand, "insertImprove",
				"insertImproveVocRel", "insertImproveAccount", "insertImproveProcess", "insertImproveAttach", "deleteImproveAttach",
				"insertVocReport", "getLoginUserList"));
		http.createContext("/hvoc/getftpinfo", this::ftpInfo);
		http.start();

		FtpServerFactory ftpFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(host);
		listener.setPort(ftpPort);
		ftpFactory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName(FTP_ID);
		user.setPassword(FTP_PW);
		user.setHomeDirectory(fileRoot.getPath());
		ftpFactory.getUserManager().save(user);
		FtpServer ftp = ftpFactory.createServer();
		ftp.start();

		sftp = SshServer.setUpDefaultServer();
		sftp.setHost(host);
		sftp.setPort(sftpPort);
		sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		sftp.setPasswordAuthenticator((name, password, session) -> FTP_ID.equals(name) && FTP_PW.equals(password));
		sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		sftp.setFileSystemFactory(new VirtualFileSystemFactory(fileRoot.toPath()));
		sftp.start();
	}

	public int getSftpPort() {
		return sftp.getPort();
	}

	/** The known_hosts line of the SFTP server's host key, which SFtpClient checks; a new key is made at each start. */
	public String knownHostsLine() throws IOException, GeneralSecurityException {
		KeyPair key = sftp.getKeyPairProvider().loadKeys(null).iterator().next();
		String host = sftp.getPort() == 22 ? sftp.getHost() : "[" + sftp.getHost() + "]:" + sftp.getPort();
		return host + " " + PublicKeyEntry.toString(key.getPublic());
	}

	private void ftpInfo(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		readForm(exchange.getRequestURI().getRawQuery(), params);
		String reply = "get".equals(params.get("command"))
				? "<root><ftpid>" + CryptVOC.encrypt(FTP_ID) + "</ftpid><ftppw>" + CryptVOC.encrypt(FTP_PW) + "</ftppw></root>"
				: reply(CODE_UNKNOWN_COMMAND, "unknown command: " + params.get("command"), List.of());
		send(exchange, reply);
	}

	private void answer(HttpExchange exchange, Command command, String... commands) throws IOException {
		String reply;
		try {
			Map<String, String> params = new HashMap<>();
			Map<String, FileItem> files = new HashMap<>();
			readForm(exchange.getRequestURI().getRawQuery(), params);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				for (List<FileItem> items : parseMultipart(exchange, type).values()) {
					FileItem item = items.get(0);
					if (item.isFormField()) {
						params.put(item.getFieldName(), item.getString("UTF-8"));
					} else {
						files.put(item.getFieldName(), item);
					}
				}
			} else {
				readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			}
			if (!Arrays.asList(commands).contains(params.get("command"))) {
				throw new Refusal(CODE_UNKNOWN_COMMAND, "unknown command: " + params.get("command"));
			}
			synchronized (this) {
				reply = reply(ApiPublic.RETURN_CODE_SUCCESS, (String) ApiPublic.RESULT_MSG_MAP.get(ApiPublic.RETURN_CODE_SUCCESS),
						command.run(params, files));
			}
		} catch (Refusal e) {
			reply = reply(e.code, e.getMessage(), List.of());
		}
		send(exchange, reply);
	}

	private List<Map<String, String>> vocCommand(Map<String, String> p, Map<String, FileItem> files) throws Refusal, IOException {
		String command = p.remove("command");
		List<Map<String, String>> data = new ArrayList<>();
		if (command.equals("getVocStatusList")) {
			String system = required(p, "ifSystemId");
			for (String id : required(p, "legacyVocIds").split(ApiPublic.COLUMN_SEPARATOR)) {
				Map<String, String> voc = vocs.get(key(system, id));
				if (voc != null) {
					data.add(pick(voc, "legacyVocId", "processStatus", "deleteFlag"));
				}
			}
			return data;
		}
		if (command.equals("getDeletedVocList")) {
			String system = required(p, "ifSystemId");
			String domain = required(p, "domainId");
			String period = digits(required(p, "period"));
			for (Map<String, String> voc : vocs.values()) {
				if (system.equals(voc.get("ifSystemId")) && domain.equals(voc.get("domainId")) && voc.containsKey("deletedDate")
						&& voc.get("deletedDate").compareTo(period) >= 0) {
					data.add(pick(voc, "legacyVocId", "processStatus", "deleteFlag"));
				}
			}
			return data;
		}

		String key = key(required(p, "ifSystemId"), required(p, "legacyVocId"));
		Map<String, String> voc = vocs.get(key);
		if (command.equals("insertVoc") && voc != null) {
			throw new Refusal(CODE_DUPLICATE, "VOC " + p.get("legacyVocId") + " is registered already");
		} else if (!command.equals("insertVoc") && voc == null) {
			throw new Refusal(CODE_NOT_FOUND, "no VOC " + p.get("legacyVocId"));
		}

		switch (command) {
		case "insertVoc":
		case "updateVoc":
			// link attachments come as five parallel lists, one entry a link
			List<String[]> attaches = new ArrayList<>();
			if (p.get("questionAttachPath") != null) {
				for (String[] link : rows(p, "questionAttachType", "questionAttachName", "questionAttachPath", "questionAttachSize",
						"questionAttachExt")) {
					attaches.add(new String[] { link[1], link[2] });
				}
			}
			if (voc == null) {
				voc = new HashMap<>();
				voc.put("processStatus", ApiPublic.PROCESS_STATUS_REG);
				voc.put("deleteFlag", ApiPublic.FLAG_N);
				vocs.put(key, voc);
				vocAttaches.put(key, new ArrayList<>());
			}
			voc.putAll(p);
			for (int i = 0; files.containsKey("file" + i); i++) {
				String path = save(files.get("file" + i), "voc", p.get("ifSystemId"), p.get("legacyVocId"));
				attaches.add(new String[] { path.substring(path.lastIndexOf('/') + 1), path });
			}
			vocAttaches.get(key).addAll(attaches);
			break;
		case "getVocStatus":
			data.add(pick(voc, "legacyVocId", "processStatus", "deleteFlag"));
			break;
		case "getVocResult":
			Map<String, String> result = pick(voc, "legacyVocId", "processStatus", "answerTitle", "answerContents", "responseBy", "responseDate");
			List<String> names = new ArrayList<>();
			List<String> paths = new ArrayList<>();
			for (String[] attach : vocAttaches.get(key)) {
				names.add(attach[0]);
				paths.add(attach[1]);
			}
			// ApiPublic.ATTACH_SEPARATOR is the pattern of this text
			result.put("attachName", String.join("^|^", names));
			result.put("attachPath", String.join("^|^", paths));
			data.add(result);
			break;
		case "deleteVoc":
			voc.put("deleteFlag", ApiPublic.FLAG_Y);
			break;
		}
		if (ApiPublic.FLAG_Y.equals(voc.get("deleteFlag")) && !voc.containsKey("deletedDate")) {
			voc.put("deletedDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		}
		recordUsers(voc);
		return data;
	}

	/** Parallel lists joined with STRING_DELIMITER, one row an entry of each; lists of different lengths are refused. */
	private static List<String[]> rows(Map<String, String> p, String... names) throws Refusal {
		String[][] lists = new String[names.length][];
		for (int i = 0; i < names.length; i++) {
			lists[i] = String.valueOf(p.get(names[i])).split(ApiPublic.STRING_DELIMITER, -1);
			if (lists[i].length != lists[0].length) {
				throw new Refusal(CODE_LIST_LENGTH, names[i] + " has " + lists[i].length + " entries, not " + lists[0].length);
			}
		}
		List<String[]> rows = new ArrayList<>();
		for (int row = 0; row < lists[0].length; row++) {
			String[] entries = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				entries[i] = lists[i][row];
			}
			rows.add(entries);
		}
		return rows;
	}

	private List<Map<String, String>> improveCommand(Map<String, String> p, Map<String, FileItem> files) throws Refusal, IOException {
		String command = p.remove("command");
		if (command.equals("insertVocReport")) {
			required(p, "ifSystemId");
			reports.add(p);
			return List.of();
		}
		if (command.equals("getLoginUserList")) {
			Set<String> users = loginUsers.getOrDefault(required(p, "domainId"), Map.of())
					.getOrDefault(digits(required(p, "stdDate")), Set.of());
			Map<String, String> data = new LinkedHashMap<>();
			data.put("loginUserList", String.join(",", users));
			return List.of(data);
		}

		String key = key(required(p, "ifSystemId"), required(p, "ifLegacyImproveId"));
		Map<String, String> improve = improves.get(key);
		if (command.equals("insertImprove")) {
			if (improve != null) {
				throw new Refusal(CODE_DUPLICATE, "improvement " + p.get("ifLegacyImproveId") + " is registered already");
			}
			improves.put(key, p);
			recordUsers(p);
			return List.of();
		}
		if (improve == null) {
			throw new Refusal(CODE_NOT_FOUND, "no improvement " + p.get("ifLegacyImproveId"));
		}
		p.putIfAbsent("domainId", improve.get("domainId"));

		switch (command) {
		case "insertImproveVocRel":
			improveVocIds.put(key, Arrays.asList(required(p, "legacyVocIds").split(ApiPublic.STRING_DELIMITER)));
			break;
		case "insertImproveAccount":
			improveAccounts.put(key, rows(p, "accountIds", "deptIds", "roleTypes"));
			break;
		case "insertImproveProcess":
			improveProcesses.put(key(key, required(p, "improveSeq")), p);
			recordUsers(p);
			break;
		case "insertImproveAttach":
			FileItem item = files.get("attachFile");
			if (item == null) {
				throw new Refusal(CODE_REQUIRED, "attachFile is missing");
			}
			String attachKey = key(key, required(p, "legacyAttachId"));
			String path = save(item, "improve", p.get("ifSystemId"), p.get("ifLegacyImproveId"), p.get("legacyAttachId"));
			improveAttaches.put(attachKey, new File(fileRoot, path));
			recordUsers(p);
			break;
		case "deleteImproveAttach":
			File attached = improveAttaches.remove(key(key, required(p, "legacyAttachId")));
			if (attached == null) {
				throw new Refusal(CODE_NOT_FOUND, "no attachment " + p.get("legacyAttachId"));
			}
			attached.delete();
			break;
		}
		return List.of();
	}

	/** Notes each user that a record names (registerBy, createdBy, ...) on the day of its date. */
	private void recordUsers(Map<String, String> record) {
		for (Map.Entry<String, String> field : record.entrySet()) {
			String name = field.getKey();
			if (name.endsWith("By") && !field.getValue().isEmpty() && record.get("domainId") != null) {
				String day = digits(record.get(name.substring(0, name.length() - 2) + "Date"));
				if (day.length() == 8) {
					loginUsers.computeIfAbsent(record.get("domainId"), domain -> new HashMap<>())
							.computeIfAbsent(day, date -> new TreeSet<>()).add(field.getValue());
				}
			}
		}
	}

	/** Saves a file part under the file folder and answers its path there, as the file servers take it. */
	private String save(FileItem item, String... folders) throws IOException {
		String path = "/" + String.join("/", folders) + "/" + new File(item.getName()).getName();
		File file = new File(fileRoot, path);
		file.getParentFile().mkdirs();
		try (InputStream in = item.getInputStream(); OutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		}
		return path;
	}

	private static String required(Map<String, String> p, String name) throws Refusal {
		String value = p.get(name);
		if (value == null || value.isEmpty()) {
			throw new Refusal(CODE_REQUIRED, name + " is missing");
		}
		return value;
	}

	private static String key(String first, String second) {
		return first + "\u0000" + second;
	}

	/** The first 8 digits of a date, as yyyyMMdd. */
	private static String digits(String date) {
		String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
		return digits.length() > 8 ? digits.substring(0, 8) : digits;
	}

	private static Map<String, String> pick(Map<String, String> record, String... names) {
		Map<String, String> data = new LinkedHashMap<>();
		for (String name : names) {
			data.put(name, record.getOrDefault(name, ""));
		}
		return data;
	}

	private static String reply(String code, String message, List<Map<String, String>> data) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><rtnCd>").append(escape(code))
				.append("</rtnCd><rtnMsg>").append(escape(message)).append("</rtnMsg><rtnValue>");
		for (Map<String, String> each : data) {
			xml.append("<data>");
			for (Map.Entry<String, String> field : each.entrySet()) {
				xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue())).append("</").append(field.getKey()).append('>');
			}
			xml.append("</data>");
		}
		return xml.append("</rtnValue></root>\n").toString();
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void readForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static Map<String, List<FileItem>> parseMultipart(HttpExchange exchange, String type) throws IOException {
		FileUpload upload = new FileUpload(new DiskFileItemFactory());
		upload.setHeaderEncoding("UTF-8");
		try {
			return upload.parseParameterMap(new RequestContext() {
				public String getCharacterEncoding() {
					return "UTF-8";
				}

				public String getContentType() {
					return type;
				}

				public int getContentLength() {
					return -1;
				}

				public InputStream getInputStream() {
					return exchange.getRequestBody();
				}
			});
		} catch (FileUploadException e) {
			throw new IOException(e);
		}
	}

	private static void send(HttpExchange exchange, String reply) throws IOException {
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
