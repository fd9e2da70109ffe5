package spectra.api.util.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Properties;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;

import spectra.api.ApiPublic;
import spectra.api.common.model.ResultObject;
import spectra.api.util.http.CryptVOC;
import spectra.api.util.http.HttpURLRequester;

/**
 * Keeps one session and one sftp channel from init until disconnection. All uploads and downloads
 * reuse that channel and its current directory.
 */
public class SFtpClient {

	private Session session = null;
	private Channel channel = null;
	private ChannelSftp channelSftp = null;
	private String serverHost = null;
	private String ftpId = null;
	private String ftpPw = null;
	
	private String servURL = null;
	private String getFtpInfoUrl = null;
	
	public boolean init(){
		// Connects to ApiPublic.FTP_PORT with credentials fetched from the API server.
		return init(ApiPublic.API_SERVER_IP, ApiPublic.FTP_PORT);
	}
	
	public boolean init(String server, int port) {
		this.serverHost = server;
		this.servURL = new StringBuilder(ApiPublic.API_SERVER_PROTOCOL).append(this.serverHost).append(":").append(ApiPublic.API_SERVER_PORT).toString();
		this.getFtpInfoUrl = new StringBuilder(this.servURL).append(ApiPublic.API_SERVER_PATH_GETFTPINFO).toString();
		setFtpIdPw();
		// If the credential fetch failed, ftpId/ftpPw are still null when passed to the session.
		return init(server, port, this.ftpId, this.ftpPw);
	}

	/**
	 * SFTP 서버에 접속. 서버의 host key 는 ~/.ssh/known_hosts 에 있어야 한다.
	 * @return 접속되었으면 true
	 */
	public boolean init(String server, int port, String userName, String password) {
		JSch jsch = new JSch();

		try {
			jsch.setKnownHosts("~/.ssh/known_hosts");
			session = jsch.getSession(userName,server, port);
			session.setPassword(password);
			Properties config = new Properties();
			// With "yes", a host key absent from known_hosts or different from it makes connect
			// throw. init then returns false.
			config.put("StrictHostKeyChecking", "yes");
			session.setConfig(config);
			session.connect();
			channel = session.openChannel("sftp");
			channel.connect();
		} catch (JSchException e) {
			e.printStackTrace();
		}
		// channel is null when the session or channel could not be set up, so the cast is safe and
		// the check below returns false.
		channelSftp = (ChannelSftp) channel;
		return channelSftp != null && channelSftp.isConnected();
	}

	public void upload(String dir, File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// Leaves the channel in dir for later calls. Failures are only printed, so the caller
			// cannot detect a failed upload.
			channelSftp.cd(dir);
			channelSftp.put(in, file.getName());
		} catch (SftpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally{			
			try {
				if(in != null){
					in.close();					
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 여러 파일 가져오기
	 * fileFullNames 은 배열로 값이 들어올 수 있다.
	 * fileNewNames 은 fileFullNames 이 배열일 경우 보낸 순서대로 넣는다.
	 * 
	 * @param fileFullNames
	 * @param fileNewNames
	 * @param saveLocalPath
	 * @return
	 */
	public ResultObject getFiles(String fileFullNames, String fileNewNames, String saveLocalPath) {
		
		ResultObject rtnObj = setRtnCode(ApiPublic.RETURN_CODE_SUCCESS);
		String[] arrFileFullNames = isEmpty(fileFullNames) ? new String[0] : fileFullNames.split(ApiPublic.ATTACH_SEPARATOR);
		String[] arrFileNewNames = isEmpty(fileNewNames) ? new String[0] : fileNewNames.split(ApiPublic.ATTACH_SEPARATOR);
		
		//파일 fullname(경로+파일명)이 존재 할 경우
		if(!isEmpty(fileFullNames)) {
			//새로 생성할 파일 이름이 있으면 파일 full name 과 갯수가 같아야 됨. 모자라면 오류 발생
			//새로 생성할 파일 이름이 없으면 파일 full name 으로 생성됨
			if(isEmpty(fileNewNames) || arrFileFullNames.length == arrFileNewNames.length) {
				for (int i=0; i<arrFileFullNames.length; i++) {
					// An empty new name makes getFile use the server file name.
					ResultObject fileObj = getFile(arrFileFullNames[i], i < arrFileNewNames.length ? arrFileNewNames[i] : "", saveLocalPath);
					if(!ApiPublic.RETURN_CODE_SUCCESS.equals(fileObj.getRtnCd())) {
						rtnObj = fileObj;
					}
				}
			} else {
				rtnObj = setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
			}
		}
		
		return rtnObj;
	}
	
	public ResultObject getFile(String fileFullName, String fileNewName, String saveLocalPath){
		String path = "";
		//dir
		String dir = fileFullName.substring(0,fileFullName.lastIndexOf("/"));
		//file name
		String downloadFileName = fileFullName.substring(fileFullName.lastIndexOf("/")+1);
		
		// Unlike isEmpty, a whitespace-only new name is kept and used as the local file name.
		if(fileNewName != null && !fileNewName.isEmpty()){
			// Joined with "/" rather than File.separator.
			path = new StringBuilder(String.valueOf(saveLocalPath)).append("/").append(fileNewName).toString();
		} else {
			path = new StringBuilder(String.valueOf(saveLocalPath)).append("/").append(downloadFileName).toString();
		}
		
		return download(dir, downloadFileName, path);
	}
	
	public ResultObject download(String dir, String downloadFileName, String path) {
		ResultObject rtnObj = setRtnCode(ApiPublic.RETURN_CODE_SUCCESS);
		InputStream in = null;
		FileOutputStream out = null;
		
		//init 에서 접속하지 못함
		if(channelSftp == null) {
			return setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
		}
		
		try {
			//파일(개별) 단위 다운로드 체크
			channelSftp.cd(dir);
			in = channelSftp.get(downloadFileName);
		} catch (SftpException e) {
			//받을 파일이 없으면 로컬 파일을 만들지 않음
			return setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
		}

		try {
			// Overwrites an existing file. The parent directory is not created here; a missing one
			// throws an IOException and yields ETC_ERR.
			out = new FileOutputStream(new File(path));
			
			int i;

			if(in != null){
				// Copies one byte per read call.
				while ((i = in.read()) != -1) {
					out.write(i);
				}				
			}
		}  catch (IOException e) {
			// The partially written local file is left in place.
			rtnObj = setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
		} finally {
			try {
				if(out != null){
					out.close();
				}
				
				if(in != null){
					in.close();					
				}
			} catch (IOException e) {
				rtnObj = setRtnCode(ApiPublic.RETURN_CODE_ETC_ERR);
			}
		}
		
		return rtnObj;
	}

	public void disconnection() {
		if(channelSftp != null) {
			// Closes the channel before the session that carries it.
			channelSftp.quit();
		}
		if(session != null) {
			session.disconnect();
		}
	}

	/**
	 * 처리 결과에 따른 리턴 메시지 세팅
	 * @param rtnCode - 결과코드
	 * @return rtnMsg - 결과에 따른 리턴 메시지
	 */
	private ResultObject setRtnCode(String rtnCode) {
		ResultObject rtnObj = new ResultObject();
		
		rtnObj.setRtnCd( rtnCode );
		rtnObj.setRtnMsg( ApiPublic.RESULT_MSG_MAP.get(rtnCode).toString() );
		
		return rtnObj;
	}
	
	/**
	 * empty check
	 * @param strTarget
	 * @return
	 */
	private boolean isEmpty(String strTarget) {
		boolean retValue = false;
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
					msgBuffer.append(line);
				}
			}
			
			apiCallSuccess = true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(apiCallSuccess) {
			//결과값을 xml로 받음
			String result = msgBuffer.toString();
			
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
