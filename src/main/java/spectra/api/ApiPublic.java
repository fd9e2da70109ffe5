/*
 * Gathers the shared constants of the API client: server connection settings, result codes with a
 * code-to-message table, operation names, and the one-letter codes and separators used in field
 * values. Every member is static; the only thing built at runtime is RESULT_MSG_MAP, which the
 * static block fills when the class loads.
 */
package spectra.api;

import java.util.HashMap;

/***************************************************************
 * 프로그램명 :  ApiPublic.java 
 * 모듈(분석) : ApiPublic
 * 설    명 : public 변수
***************************************************************/
public class ApiPublic
{
	public final static String EMPTY_STRING = "";

	/**
	 * The protocol string already ends in "://" but the port has no leading colon, so joining
	 * these pieces into an address needs a ":" added between host and port.
	 */
	public final static String API_SERVER_PROTOCOL = "http://";
	public final static String API_SERVER_IP = "172.16.4.120";
	public final static String API_SERVER_PORT = "80";
	public final static String API_SERVER_PATH = "/hvoc/api";
	public final static String API_SERVER_PATH_IMPROVE = "/hvoc/improveapi";
	/**
	 * Unlike the other paths, this one carries its own query string, so any further parameter
	 * would have to be added with "&", not "?".
	 */
	public final static String API_SERVER_PATH_GETFTPINFO = "/hvoc/getftpinfo?command=get";
	public final static String API_CALL_METHOD = "POST";
	public final static int API_CALL_TIMEOUT = 5000;
	public final static String API_CALL_ENCODING = "UTF-8";

	public final static int FTP_PORT = 22;

	/**
	 * Return codes are eight-character strings: success is all zeros, and each error shares the
	 * LIBERR prefix with a two-digit suffix from 00 to 05.
	 */
	public final static String RETURN_CODE_SUCCESS = "00000000"; 
	public final static String RETURN_CODE_PARAM_ERR = "LIBERR00"; 
	public final static String RETURN_CODE_MAPPING_ERR = "LIBERR01"; 
	public final static String RETURN_CODE_UNIQUE_ERR = "LIBERR02"; 
	public final static String RETURN_CODE_RESULT_EMPTY = "LIBERR03"; 
	public final static String RETURN_CODE_NETWORK_ERR = "LIBERR04";
	public final static String RETURN_CODE_ETC_ERR = "LIBERR05"; 

	/**
	 * Raw, mutable map from return code to message text; looking up a code that the static block
	 * did not put in gives null from get.
	 */
	public static HashMap RESULT_MSG_MAP = new HashMap();

	static {
		RESULT_MSG_MAP.put(RETURN_CODE_SUCCESS, "정상 처리");
		RESULT_MSG_MAP.put(RETURN_CODE_PARAM_ERR, "매개 변수가 누락 되었습니다.");
		RESULT_MSG_MAP.put(RETURN_CODE_MAPPING_ERR, "코드 맵핑에 실패하였습니다.");
		RESULT_MSG_MAP.put(RETURN_CODE_UNIQUE_ERR, "DB오류 : 자료가 중복되었습니다.");
		RESULT_MSG_MAP.put(RETURN_CODE_RESULT_EMPTY, "결과가 없습니다.");
		RESULT_MSG_MAP.put(RETURN_CODE_NETWORK_ERR, "네트워크 오류");
		RESULT_MSG_MAP.put(RETURN_CODE_ETC_ERR, "기타 정의되지 않은 오류");
	}
	
	public final static String METHOD_INSERT_VOC = "insertVoc";
	public final static String METHOD_GET_STATUS = "getVocStatus";
	public final static String METHOD_GET_RESULT = "getVocResult";
	public final static String METHOD_UPDATE_VOC = "updateVoc";
	public final static String METHOD_DELETE_VOC = "deleteVoc";
	public final static String METHOD_GET_STATUS_LIST = "getVocStatusList";
	public final static String METHOD_GET_DELETED_LIST = "getDeletedVocList";
	public final static String METHOD_INSERT_IMPROVE = "insertImprove";
	public final static String METHOD_INSERT_IMPROVE_VOC_REL = "insertImproveVocRel";
	public final static String METHOD_INSERT_IMPROVE_ACCOUNT = "insertImproveAccount";
	public final static String METHOD_INSERT_IMPROVE_PROCESS = "insertImproveProcess";
	public final static String METHOD_INSERT_IMPROVE_ATTACH = "insertImproveAttach";
	public final static String METHOD_DELETE_IMPROVE_ATTACH = "deleteImproveAttach";
	public final static String METHOD_GET_IMPROVE_ATTACH = "getImproveAttach";
	public final static String METHOD_INSERT_VOC_REPORT = "insertVocReport";
	public final static String METHOD_GET_LOGIN_USER_LIST = "getLoginUserList";

	public final static String ATTACH_TYPE_LINK = "L";
	public final static String ATTACH_TYPE_FILE = "F";

	/**
	 * A one-character string holding the char with code point 30, built once at class load.
	 */
	public final static String STRING_DELIMITER = new Character((char)30).toString();
	public final static String FLAG_Y = "Y";
	public final static String FLAG_N = "N";

	public final static String TYPE_MALE = "M";
	public final static String TYPE_FEMALE = "F";

	public final static String PROCESS_STATUS_REG = "REQ1000";
	public final static String PROCESS_STATUS_END = "REQ0000";

	public final static String TEL_TYPE_HOME = "H";
	public final static String TEL_TYPE_COMPANY = "C";

	public final static String ADDR_TYPE_NEW = "N";
	public final static String ADDR_TYPE_OLD = "O";

	/**
	 * The role codes reuse the "Y" and "N" of FLAG_Y and FLAG_N, and "F" and "N" also recur in
	 * TYPE_FEMALE, ATTACH_TYPE_FILE and ADDR_TYPE_NEW, so a one-letter code has meaning only
	 * together with the field it came from.
	 */
	public final static String IMPROVE_ROLE_TYPE_MASTER = "Y";
	public final static String IMPROVE_ROLE_TYPE_PARTNER = "N";

    /**
     * This is a regular expression, not a literal: the backslashes escape the metacharacters so it
     * matches the text "^|^", e.g. "a^|^b".split(ATTACH_SEPARATOR) gives "a" and "b".
     */
    public final static String ATTACH_SEPARATOR = "\\^\\|\\^";
    public final static String COLUMN_SEPARATOR = ",";


}
