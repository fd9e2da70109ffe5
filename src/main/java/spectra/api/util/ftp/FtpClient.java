package spectra.api.util.ftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;

import spectra.api.ApiPublic;
import spectra.api.common.model.ResultObject;
import spectra.api.util.http.CryptVOC;
import spectra.api.util.http.HttpURLRequester;

/**
 * <pre>
 * Description : Ftp 유틸 Class
 * </pre>
 * 
 */
public class FtpClient {

	/**
	 * Holds the local paths of every file this instance has downloaded. It grows across all
	 * getFiles/getFileFromServer calls and is never cleared. Files skipped as already present are
	 * not added.
	 */
	private ArrayList downloadFiles = null;
	private FTPClient ftpClient = null;
	private String serverHost = null;
	
	private String ftpId = null;
	private String ftpPw = null;
	
	private String servURL = null;
	private String getFtpInfoUrl = null;
	
	/**
	 * Constructor
	 */
	public FtpClient() {
		// Uses the API server's IP both as the FTP host and to fetch the FTP credentials.
		this(ApiPublic.API_SERVER_IP);
	}
	
	/**
	 * Constructor
	 * 
	 * @param host - ftp 서버장비의 IP Address
	 */
	public FtpClient(String host) {
		downloadFiles = new ArrayList(); 
		ftpClient = new FTPClient();
		
		this.serverHost = host;
		this.servURL = new StringBuilder(ApiPublic.API_SERVER_PROTOCOL).append(this.serverHost).append(":").append(ApiPublic.API_SERVER_PORT).toString();
		this.getFtpInfoUrl = new StringBuilder(this.servURL).append(ApiPublic.API_SERVER_PATH_GETFTPINFO).toString();
		// Credentials are fetched over HTTP during construction. If that call fails, ftpId and
		// ftpPw stay null and the later login uses null values.
		setFtpIdPw();
	}
	
	/**
	 * Constructor
	 *
	 * @param host - ftp 서버장비의 IP Address
	 * @param id  - ftp 접속 할 ID
	 * @param pw  - ftp 접속 할 PASSWORD
	 */
	public FtpClient(String host, String id, String pw) {
		downloadFiles = new ArrayList();
		ftpClient = new FTPClient();
		this.serverHost = host;
		this.ftpId = id;
		this.ftpPw = pw;
	}
	
	/**
	 * setEncoding 및 fileType설정 시 connectServer 함수 이후에 설정.
	 * FTP 서버에 접속하는 작업.
	 * @return 접속과 로그인이 모두 되었으면 true
	 */
	public boolean connectServer() {
		boolean loggedIn = false;
		try {
			// 소켓 타임아웃 5초
			ftpClient.setConnectTimeout(5000);
			// setSoTimeout below acts on the socket opened here, so it must follow connect.
			ftpClient.connect(this.serverHost);
			
			int reply = ftpClient.getReplyCode();
			
			if (!FTPReply.isPositiveCompletion(reply)) {
				disconnectServer();
				return false;
			} else {
				// 데이터 읽기  타임아웃 5초
				ftpClient.setSoTimeout(5000);
				// The return value reflects only this login; a positive greeting with a rejected
				// login still returns false.
				loggedIn = ftpClient.login(this.ftpId, this.ftpPw);
			}
			
			//기본 설정
			setFileType(FTP.BINARY_FILE_TYPE);
			setEncoding("UTF-8");
			
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return loggedIn;
	}

	
	/**
	 * FTP 연결 해제.
	 */
	public void disconnectServer() { 
		try {
			if(ftpClient != null && ftpClient.isConnected()) {
				ftpClient.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 여러 파일 가져오기
	 * fileFullNames 은 배열로 값이 들어올 수 있다.
	 * fileNewNames 은 fileFullNames 이 배열일 경우 보낸 순서대로 넣는다.
	 * 
	 * @param fileFullNames - FTP 파일 경로
	 * @param fileNewNames - 저장할 파일이름
	 * @param saveLocalPath - 다운로드하여 파일이 있는 전체 경로
	 * @return ResultObject
	 */
	public ResultObject getFiles(String fileFullNames, String fileNewNames, String saveLocalPath) {
		
		ResultObject rtnObj = setRtnCode(ApiPublic.RETURN_CODE_SUCCESS);
		// Trailing empty pieces from split are dropped. A blank or whitespace-only list yields
		// zero entries.
		String[] arrFileFullNames = isEmpty(fileFullNames) ? new String[0] : fileFullNames.split(ApiPublic.ATTACH_SEPARATOR);
		String[] arrFileNewNames = isEmpty(fileNewNames) ? new String[0] : fileNewNames.split(ApiPublic.ATTACH_SEPARATOR);
		
		//파일 fullname(경로+파일명)이 존재 할 경우
		if(!isEmpty(fileFullNames)) {
			//새로 생성할 파일 이름이 있으면 파일 full name 과 갯수가 같아야 됨. 모자라면 오류 발생
			//새로 생성할 파일 이름이 없으면 파일 full name 으로 생성됨
			if(isEmpty(fileNewNames) || arrFileFullNames.length == arrFileNewNames.length) {
				for (int i=0; i<arrFileFullNames.length; i++) {
					// An empty new name makes getFileFromServer fall back to the server file name.
					ResultObject fileObj = getFileFromServer(arrFileFullNames[i], i < arrFileNewNames.length ? arrFileNewNames[i] : "", saveLocalPath);
					if(!ApiPublic.RETURN_CODE_SUCCESS.equals(fileObj.getRtnCd())) {
						// Every file is still attempted. The returned result is the last failure,
						// or success if none failed.
						rtnObj = fileObj;
					}
				}
			} else {
				rtnObj = setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
			}
		}
		
		// Blank fileFullNames does nothing and reports success.
		return rtnObj;
	}
	
	
	/**
	 * FTP 서버에서 파일을 가져옴.
	 * 
	 * @param fileFullName - FTP 파일 경로
	 * @param fileNewName - 저장할 파일이름
	 * @param saveLocalPath - 다운로드하여 파일이 있는 전체 경로
	 * @return ResultObject
	 */
	public ResultObject getFileFromServer(String fileFullName, String fileNewName, String saveLocalPath) {
		// Each call opens and closes its own connection, so getFiles connects once per file.
		ResultObject rtnObj = setRtnCode(ApiPublic.RETURN_CODE_SUCCESS);
		
		try {
			if(!connectServer()) {
				throw new IOException("FTP 접속 또는 로그인 실패 : " + this.serverHost);
			}
			// fileFullName must contain "/". Otherwise substring(0, -1) throws
			// StringIndexOutOfBoundsException, which is not an IOException and propagates after
			// the finally block disconnects.
			setWorkingDirectory(fileFullName);
			
			FTPFile[] ftpfiles = ftpClient.listFiles();
			
			//fileFullName(./test/test.001) 으로 넘어오는걸로 가정. lastIndexOf 는 맨 마지막 위치 반환
			String saveFileName = fileFullName.substring(fileFullName.lastIndexOf("/")+1);
			// A null saveLocalPath becomes the text "null". The result always ends with
			// File.separator, because later names are appended directly.
			String saveFilePath = new StringBuilder(String.valueOf(saveLocalPath)).append(File.separator).toString();
			
			String fileName = null;
			//retrieveFile 이 저장하는 로컬 파일 이름 (fileNewName, 없으면 서버 파일 이름)
			String localFileName = isEmpty(fileNewName) ? saveFileName : fileNewName;
			
			if(ftpfiles != null) {
				for(int i=0; i<ftpfiles.length; i++) {
					FTPFile file = ftpfiles[i];
					fileName = file.getName();
					// Only an exact name match in the listing is downloaded. A file missing on the
					// server leaves the result at success.
					if(saveFileName.equals(fileName)) {
						// An existing local file is never overwritten or re-downloaded.
						if(!isAlreadyDownFile(saveFilePath,localFileName)) {
							if(retrieveFile(saveFilePath, fileName, fileNewName)) {//local save folder, source file, new file
								downloadFiles.add(new StringBuilder(saveFilePath).append(localFileName).toString());
							} else {
								rtnObj = setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
							}
						}
					}
				}
			}
			
			// Logout runs only when no IOException occurred; disconnect in finally always runs.
			logout();
		} catch (IOException e) {
			rtnObj = setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
			e.printStackTrace();
		} finally {
			disconnectServer();
		}
		
		return rtnObj;
	}
	
	
	/**
	 * 사용할 work directory 를 변경.
	 * @param fileFullName - 변경할 디렉토리를 얻기위해 사용
	 */
	private void setWorkingDirectory(String fileFullName) {
		//fileFullName(./test/test.001) 으로 넘어오는걸로 가정. lastIndexOf 는 맨 마지막 위치 반환
		String workDirectory = fileFullName.substring(0, fileFullName.lastIndexOf("/"));
		
		try {
			ftpClient.changeWorkingDirectory(workDirectory);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * LocalAPI에서 설정된 파일 캐쉬 디렉토리의 파일리스트를 읽은 후, 중복 파일 확인
	 * 
	 * @param savefilePath - 파일리스트 폴더 경로
	 * @param downFileName - 다운로드 대상 파일
	 * @return alreadyDownloaded - 다운로드 대상 파일이 이미 다운된 파일인지 or 신규 파일인지 체크(boolean)
	 */
	private boolean isAlreadyDownFile(String savefilePath, String downFileName) {
		boolean alreadyDownloaded = false;		//중복확인 flag. 중복이면 true, 신규면 false
		
		try {
			//cache dir file check
			String filePath = new StringBuilder(savefilePath).append(downFileName).toString();
			
			File fileCheck = new File(filePath);
			alreadyDownloaded = fileCheck.exists();
		} catch(Exception e) {
			//do nothing
		}
		
		return alreadyDownloaded;
	}

	
	/**
	 * FTP 서버에서 파일을 가져오는 작업을함
	 * @param saveDir - 저장할 경로
	 * @param fileName - 다운로드할 파일 이름
	 * @param fileNewName - 저장할 파일 이름
	 * @return 받기에 성공하면 true. 실패하면 만든 로컬 파일을 지운다.
	 */
	private boolean retrieveFile(String saveDir, String fileName, String fileNewName) {
		boolean retrieved = false;
		FileOutputStream fos = null;
		File localFile = null;
		File dir = null;
		
		try {

			if(isEmpty(fileNewName)) {
				fileNewName = fileName;
			}
			dir = new File(saveDir);
			if(!dir.exists()) {
				// The mkdirs result is not checked. A failure surfaces as an IOException from the
				// FileOutputStream below.
				dir.mkdirs();
			}

			// saveDir must already end with a separator, since the name is appended without one.
			localFile = new File(new StringBuilder(saveDir).append(fileNewName).toString());
			fos = new FileOutputStream(localFile);
			retrieved = ftpClient.retrieveFile(fileName, fos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeFileOutputStream(fos);
		}
		// The partial local file is removed so that isAlreadyDownFile does not treat it as
		// downloaded on the next call.
		if(!retrieved && localFile != null) {
			localFile.delete();
		}
		return retrieved;
	}

	/**
	 * FileOutputStream close
	 * @param fos
	 */
	private void closeFileOutputStream(FileOutputStream fos) {
		try {
			if(fos != null) {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * FTP logout.
	 * @throws IOException
	 */
	private void logout() throws IOException {
		ftpClient.logout();
	}
	
	/**
	 * empty check
	 * @param strTarget
	 * @return
	 */
	private boolean isEmpty(String strTarget) {
		boolean retValue = false;
		// Whitespace-only strings count as empty.
		if (strTarget == null) {
			retValue = true;
		} else if (strTarget.trim().length() == 0) {
			retValue = true;
		} else {
			retValue = false;
		}
		return retValue;
	}
	
	/**
	 * 한글 처리를 할 경우 UTF-8로 설정.
	 * @param encoding - mac일 경우 ms949, 
	 * 					 linux일 경우 euc-kr로 설정.
	 */
	public void setEncoding(String encoding) {
		ftpClient.setControlEncoding(encoding);
	}
	
	/**
	 * 방화벽이  cliet에서 서버다운 연결을 막을 경우 사용.
	 */
	public void setPassiveMode() {
		ftpClient.enterLocalPassiveMode();
	}
	
	
	/**
	 * 파일type 설정.
	 * @param fileType - ASCII_FILE_TYPE(확장자가 txt,html,xml)
	 * 					 BINARY_FILE_TYPE
	 */
	public void setFileType(int fileType){
		try {
			ftpClient.setFileType(fileType);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 다운로드 받은 파일 경로를 담고 있는 리스트 반환
	 * @return downloadFiles - 다운로드 받은 파일 경로를 담고 있는 리스트
	 */
	public List getDowoLoadFiles() {
		// Returns the live list, so later downloads through this instance appear in it.
		return downloadFiles;
	}
	
	/**
	 * 처리 결과에 따른 리턴 메시지 세팅
	 * @param rtnCode - 결과코드
	 * @return rtnMsg - 결과에 따른 리턴 메시지
	 */
	private ResultObject setRtnCode(String rtnCode) {
		ResultObject rtnObj = new ResultObject();
		
		rtnObj.setRtnCd( rtnCode );
		// rtnCode must be a key of RESULT_MSG_MAP, or toString() throws NullPointerException.
		rtnObj.setRtnMsg( ApiPublic.RESULT_MSG_MAP.get(rtnCode).toString() );
		
		return rtnObj;
	}
	
	/**
	 * getFtpIdPw API 호출하여 결과값 parsing
	 * 결과값에 따른 ftp id/pw 정보 세팅 
	 */
	private void setFtpIdPw() {
		//응답 오류 확인을 위해 flag 선언. true일 경우 정상응답, false일 경우 오류응답
		boolean apiCallSuccess = false;
		
		//Read the response
		StringBuffer msgBuffer = new StringBuffer(4096);
		
		try {
			InputStream is = new HttpURLRequester(getFtpInfoUrl).sendPost();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(is, ApiPublic.API_CALL_ENCODING))) {
				String line = "";	
				while((line = br.readLine()) != null) {
					// readLine drops line breaks, so the XML is parsed as one joined line.
					msgBuffer.append(line);
				}
			}
			
			// Set only after the whole body is read. On any failure, ftpId/ftpPw keep their
			// previous values.
			apiCallSuccess = true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(apiCallSuccess) {
			//결과값을 xml로 받음
			String result = msgBuffer.toString();
			
			// An empty response sets both credentials to empty strings, not null.
			if(!"".equals(result)) {
				//dom4j로 parsing. 결과값 ex) 
//				<?xml version="1.0" encoding="utf-8" ?>
//				<root>
//				    <ftpid>xxx</ftpid>
//				    <ftppw>xxx</ftppw>
//				</root>
				Document doc;
				try {
					doc = DocumentHelper.parseText(result);
					Node ftpIdNode = doc.selectSingleNode("//root/ftpid");
					// Both ftpid and ftppw elements must be present; a missing node makes
					// getText() throw NullPointerException, which the DocumentException catch does
					// not handle. A null decrypt result becomes "", otherwise it is trimmed.
					this.ftpId = CryptVOC.decrypt(ftpIdNode.getText()) != null ? CryptVOC.decrypt(ftpIdNode.getText()).trim() : "";
					
					Node ftpPwNode = doc.selectSingleNode("//root/ftppw");
					this.ftpPw = CryptVOC.decrypt(ftpPwNode.getText()) != null ? CryptVOC.decrypt(ftpPwNode.getText()).trim() : "";
				} catch (DocumentException e) {
					e.printStackTrace();
				}
			} else {
				this.ftpId = "";
				this.ftpPw = "";
			}
		}
	}
}
