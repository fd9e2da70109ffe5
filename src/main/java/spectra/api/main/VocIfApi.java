/*
 * Sends customer-feedback (VOC) records and related improvement, report and login-user requests to
 * a remote HTTP server as form parameters, and turns the server's XML reply into a ResultObject.
 * Each public method fills or takes a model object, creates an empty ResultObject and passes both
 * to one of two private senders. callServerApi handles Voc commands on ApiPublic.API_SERVER_PATH,
 * and callServerImproveApi handles the other commands on ApiPublic.API_SERVER_PATH_IMPROVE. Both
 * senders post the request (multipart when files travel), read the whole reply as text and parse
 * it with parseXml before copying the code, message and data rows into the ResultObject. The only
 * instance state is the base URL, which a constructor fixes and every call reads.
 */
package spectra.api.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import spectra.api.ApiPublic;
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
import spectra.api.util.http.HttpURLRequester;

public class VocIfApi
{
    /**
     * Base URL in the form protocol + host + ":" + port, with no trailing path. Each sender
     * appends its request path with concat, so no separator is added here.
     */
    private String ServerUrl = ApiPublic.API_SERVER_PROTOCOL+ApiPublic.API_SERVER_IP+":"+ApiPublic.API_SERVER_PORT;
    
    /**
     * Only code inside this class can call this constructor, and it keeps the URL built by the
     * field initializer from the ApiPublic defaults.
     */
    @SuppressWarnings("unused")
    private VocIfApi()
    {
        
    }
    
    public VocIfApi(String ip)
    {
        // Replaces the default host and keeps the default port from ApiPublic.
        this.ServerUrl = ApiPublic.API_SERVER_PROTOCOL+ip+":"+ApiPublic.API_SERVER_PORT;
    }
    
    public VocIfApi(String ip, String port)
    {
        // Both host and port come from the caller. The port is inserted as given, so it must be a
        // plain number string for the URL to parse.
        this.ServerUrl = ApiPublic.API_SERVER_PROTOCOL+ip+":"+port;
    }
    
    /**
     * @param ip
     * @param port
     * @param path appended after the port
     */
    VocIfApi(String ip, String port, String path)
    {
        // The path sits between the port and the request path added at call time. For ip "hostA",
        // port "8080" and path "/ctx", the VOC endpoint becomes protocol + "hostA:8080/ctx" +
        // ApiPublic.API_SERVER_PATH.
        this.ServerUrl = ApiPublic.API_SERVER_PROTOCOL+ip+":"+port+path;
    }
    
    /**
     * Sets the command on the caller's own Voc, so that object still carries the insert command
     * after the call. Every Voc field and any question attachments are sent.
     */
    public ResultObject insertVoc(Voc voc)
    {
        voc.setCommand(ApiPublic.METHOD_INSERT_VOC);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Builds a fresh Voc that carries only the three keys. callServerApi still sends every other
     * field with whatever a new Voc holds, and on success each returned data row becomes a
     * ReturnValueObj.
     */
    public ResultObject getVocStatus(String domainId, String ifSystemId, String legacyVocId)
    {
        Voc voc = new Voc();
        voc.setDomainId(domainId);
        voc.setIfSystemId(ifSystemId);
        voc.setLegacyVocId(legacyVocId);
        voc.setCommand(ApiPublic.METHOD_GET_STATUS);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * All ids travel in the single joined legacyVocIds parameter, while legacyVocId stays at a new
     * Voc's value. The reply can carry one data row per id.
     */
    public ResultObject getVocStatusList(String domainId, String ifSystemId, String[] legacyVocIds)
    {
        Voc voc = new Voc();
        voc.setDomainId(domainId);
        voc.setIfSystemId(ifSystemId);
        voc.setLegacyVocIds(legacyVocIds);
        voc.setCommand(ApiPublic.METHOD_GET_STATUS_LIST);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Same keys as getVocStatus but a different command. The answer fields of each returned row
     * are filled from the reply.
     */
    public ResultObject getVocResult(String domainId, String ifSystemId, String legacyVocId)
    {
        Voc voc = new Voc();
        voc.setDomainId(domainId);
        voc.setIfSystemId(ifSystemId);
        voc.setLegacyVocId(legacyVocId);
        voc.setCommand(ApiPublic.METHOD_GET_RESULT);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }

    /**
     * Like insertVoc, this overwrites the command on the caller's Voc before sending all of its
     * fields.
     */
    public ResultObject updateVoc(Voc voc)
    {
        voc.setCommand(ApiPublic.METHOD_UPDATE_VOC);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Identifies the record only by domain, interface system and legacy id. Success shows only in
     * the returned code.
     */
    public ResultObject deleteVoc(String domainId, String ifSystemId, String legacyVocId)
    {
        Voc voc = new Voc();
        voc.setDomainId(domainId);
        voc.setIfSystemId(ifSystemId);
        voc.setLegacyVocId(legacyVocId);
        voc.setCommand(ApiPublic.METHOD_DELETE_VOC);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * The command is passed separately instead of being stored on the model. callServerImproveApi
     * uses it to pick the branch that casts imp back to Improve.
     */
    public ResultObject insertImprove(Improve imp)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_INSERT_IMPROVE, imp, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * The VocRel branch joins the object's legacy VOC ids into one parameter.
     */
    public ResultObject insertImproveVocRel(ImproveVocRel impVocRel)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_INSERT_IMPROVE_VOC_REL, impVocRel, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * The account branch joins the account, department and role lists into three parallel
     * parameters.
     */
    public ResultObject insertImproveAccount(ImproveAccount impAccount)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_INSERT_IMPROVE_ACCOUNT, impAccount, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Sent as a plain post, and attachCount travels as a number only.
     */
    public ResultObject insertImproveProcess(ImproveProcess impProcess)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_INSERT_IMPROVE_PROCESS, impProcess, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * The only improvement call that uploads a file, so it goes as a multipart post.
     */
    public ResultObject insertImproveAttach(ImproveAttach impAttach)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_INSERT_IMPROVE_ATTACH, impAttach, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Uses the same ImproveAttach type as the insert, but sends only the key fields and no file.
     */
    public ResultObject deleteImproveAttach(ImproveAttach impAttach)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_DELETE_IMPROVE_ATTACH, impAttach, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Sends the report's identifiers and its three numeric values as text.
     */
    public ResultObject insertVocReport(Report report)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_INSERT_VOC_REPORT, report, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * @param domainId
     * @param ifSystemId
     * @param period
     * @return
     */
    public ResultObject getDeletedVocList(String domainId, String ifSystemId, String period)
    {
        // Built like the status queries, but it carries a period instead of a single id.
        Voc voc = new Voc();
        voc.setDomainId(domainId);
        voc.setIfSystemId(ifSystemId);
        voc.setPeriod(period);
        // The fixed value "X" is sent as legacyVocId together with the period.
        voc.setLegacyVocId("X");
        voc.setCommand(ApiPublic.METHOD_GET_DELETED_LIST);
        
        ResultObject rtnObj = new ResultObject();
        
        callServerApi(voc, rtnObj);
        
        return rtnObj;
    }
    
    /**
     * Reuses Report as the request carrier. Each returned row can hold a login user list split out
     * of one text value.
     */
    public ResultObject getLoginUserList(Report report)
    {
        ResultObject rtnObj = new ResultObject();
        
        callServerImproveApi(ApiPublic.METHOD_GET_LOGIN_USER_LIST, report, rtnObj);
        
        return rtnObj;
    }
    
    // Parses the server reply without resolving external entities or DTDs
    private static Document parseXml(String text) throws DocumentException
    {
        // A new reader is made for every parse, so parser settings are never shared between calls.
        SAXReader reader = new SAXReader();
        try
        {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch(SAXException e)
        {
            // Only the SAXException's message is carried over, so callers need to handle
            // DocumentException alone.
            throw new DocumentException(e.getMessage());
        }
        // The reply is parsed from characters that are already decoded, so an encoding named in
        // the XML prolog does not change how the text is read.
        return reader.read(new StringReader(text));
    }
    
    @SuppressWarnings("unchecked")
    private void callServerApi(Voc voc, ResultObject rtnObj)
    {
        // The 4096-character starting capacity grows as needed for longer replies.
        StringBuffer msgBuffer = new StringBuffer(4*1024);
        // This flag becomes true only after the whole reply is read. It keeps the parse step below
        // from overwriting the error code a catch block set.
        boolean apiCallSuccess = false;
        
        try
        {
            // Final URL is the base URL followed by the VOC request path.
            HttpURLRequester requestor = new HttpURLRequester(this.ServerUrl.concat(ApiPublic.API_SERVER_PATH));
            
            requestor.addParameter("command",           voc.getCommand());
            requestor.addParameter("ifSystemId",        voc.getIfSystemId());
            // Sent even when legacyVocIds is also used. For the list query it holds whatever a new
            // Voc has.
            requestor.addParameter("legacyVocId",       voc.getLegacyVocId());
            // The ids are joined with ApiPublic.COLUMN_SEPARATOR, not ApiPublic.STRING_DELIMITER, e.g.
            // {"A","B","C"} becomes "A,B,C". A null or empty array leaves the parameter out.
            if(voc.getLegacyVocIds() != null && voc.getLegacyVocIds().length > 0)
            {
                // An empty array never reaches here, so the first id is always appended without a
                // separator.
                String sendParam = "";
                for(int i=0; voc.getLegacyVocIds().length > i; i++)
                {
                    if(i > 0)
                    {
                        sendParam += ApiPublic.COLUMN_SEPARATOR;
                    }
                    
                    sendParam += voc.getLegacyVocIds()[i];
                }
                
                requestor.addParameter("legacyVocIds",  sendParam);
            }
            requestor.addParameter("domainId",          voc.getDomainId());
            requestor.addParameter("nodeId",            voc.getNodeId());
            requestor.addParameter("processStatus",     voc.getProcessStatus());
            requestor.addParameter("questionChannelId", voc.getQuestionChannelId());
            requestor.addParameter("answerChannelId",   voc.getAnswerChannelId());
            requestor.addParameter("typeOfPlace",       voc.getPlaceType());
            requestor.addParameter("typeOfCustomer",    voc.getCustomerType());
            requestor.addParameter("typeOfClass",       voc.getVocType());
            requestor.addParameter("typeOfCustomerRequire", voc.getCustomerReqType());
            requestor.addParameter("typeOfProcessResult",    voc.getProcessResultType());
            requestor.addParameter("typeOfOrigin",      voc.getOriginType());
            requestor.addParameter("questionTitle",     voc.getQuestionTitle());
            requestor.addParameter("questionContents",  voc.getQuestionContents());
            requestor.addParameter("answerTitle",       voc.getAnswerTitle());
            requestor.addParameter("answerContents",    voc.getAnswerContents());
            requestor.addParameter("answerDate",        voc.getAnswerDate());
            requestor.addParameter("updatedBy",         voc.getUpdatedBy());
            requestor.addParameter("updatedDate",       voc.getUpdatedDate());
            requestor.addParameter("replyNeed",         voc.getReplyNeed());
            requestor.addParameter("processTime",       voc.getProcessTime());
            requestor.addParameter("responseBy",        voc.getResponseBy());
            requestor.addParameter("registerBy",        voc.getRegisterBy());
            requestor.addParameter("receiveBy",         voc.getReceiveBy());
            requestor.addParameter("forwardBy",         voc.getForwardBy());
            requestor.addParameter("responseDept",      voc.getResponseDept());
            requestor.addParameter("registerDept",      voc.getRegisterDept());
            requestor.addParameter("receiveDept",       voc.getReceiveDept());
            requestor.addParameter("forwardDept",       voc.getForwardDept());
            requestor.addParameter("responseDate",      voc.getResponseDate());
            requestor.addParameter("registerDate",      voc.getRegisterDate());
            requestor.addParameter("receiveDate",       voc.getReceiveDate());
            requestor.addParameter("forwardDate",       voc.getForwardDate());
            requestor.addParameter("processDueDate",    voc.getProcessDueDate());
            requestor.addParameter("publicFlag",        voc.getPublicFlag());
            requestor.addParameter("projectName",       voc.getProjectName());
            requestor.addParameter("systemName",        voc.getSystemName());
            requestor.addParameter("guestNo",           voc.getGuestNo());
            requestor.addParameter("companyName",       voc.getCompanyName());
            requestor.addParameter("companyCharge",     voc.getCompanyCharge());
            requestor.addParameter("kindNessGrade",     voc.getKindnessGrade());
            requestor.addParameter("productType",       voc.getProductType());
            requestor.addParameter("influenceGrade",    voc.getInfluenceGrade());
            requestor.addParameter("visitDate",         voc.getVisitDate());
            requestor.addParameter("customerId",        voc.getCustomerId());
            requestor.addParameter("customerNo",        voc.getCustomerNo());
            requestor.addParameter("customerName",      voc.getCustomerName());
            requestor.addParameter("customerEmail",     voc.getCustomerEmail());
            requestor.addParameter("customerTelType",   voc.getCustomerTelType());
            requestor.addParameter("customerTel",       voc.getCustomerTel());
            requestor.addParameter("customerMobile",    voc.getCustomerMobile());
            requestor.addParameter("customerCTel",      voc.getCustomerCtel());
            requestor.addParameter("customerFax",       voc.getCustomerFax());
            requestor.addParameter("nationality",       voc.getNationality());
            requestor.addParameter("customerZip",       voc.getCustomerZip());
            requestor.addParameter("customerAddress",   voc.getCustomerAddress());
            requestor.addParameter("customerAddressDetail",   voc.getCustomerAddressDetail());
            requestor.addParameter("customerAddressType",   voc.getCustomerAddressType());
            requestor.addParameter("birthday",          voc.getBirthday());
            requestor.addParameter("customerSex",       voc.getCustomerSex());
            // String.valueOf turns the age into text, because parameters are strings.
            requestor.addParameter("customerAge",       String.valueOf(voc.getCustomerAge()));
            requestor.addParameter("customerAgeGroup",  voc.getCustomerAgeGroup());
            requestor.addParameter("period",            voc.getPeriod());
            requestor.addParameter("mobileAlarmFlag",   voc.getMobileAlarmFlag());
            // Comparing from the literal side means a null domainId simply skips deleteFlag
            // instead of throwing.
            if("NODE0000000002".equals(voc.getDomainId()))
            {
                // deleteFlag is only sent for this domain
                requestor.addParameter("deleteFlag",    voc.getDeleteFlag());       
            }

            
            // Exactly one of the three send calls below assigns this stream.
            InputStream is = null;
            
            // With a null or empty attachment list, no attachment fields and no
            // questionAttachCount are sent, and the request is a plain post.
            if(voc.getQuestionAttachInfoList() != null && voc.getQuestionAttachInfoList().size() > 0)
            {
                // Incremented on every pass, so it ends equal to the list size. In link mode it
                // also decides when a delimiter is needed.
                int fileCnt = 0;
                
                List attachInfoList = voc.getQuestionAttachInfoList();
                
                // Five parallel strings where the k-th segment of each describes the k-th link.
                // For links "a.pdf" and "b", the sizes become "0" + delimiter + "0" and the
                // extensions "pdf" + delimiter + "".
                String questionAttachType = "";
                String questionAttachName = "";
                String questionAttachPath = "";
                String questionAttachSize = "";
                String questionAttachExt  = "";
                
                for(int i=0; attachInfoList.size() > i; i++)
                {
                    // The list is raw, so every element must be an AttachInfo or this cast throws
                    // ClassCastException, which no catch here handles.
                    AttachInfo attachInfo = (AttachInfo)attachInfoList.get(i);
                    
                    // The flag belongs to the Voc, not to the item, so all attachments of one call
                    // go either as links or as uploaded files.
                    if(voc.isUseAttachFileUrlLink()) // attachments sent as URL links
                    {
                        if(fileCnt > 0)
                        {
                            questionAttachType += ApiPublic.STRING_DELIMITER;
                            questionAttachName += ApiPublic.STRING_DELIMITER;
                            questionAttachPath += ApiPublic.STRING_DELIMITER;
                            questionAttachSize += ApiPublic.STRING_DELIMITER;
                            questionAttachExt  += ApiPublic.STRING_DELIMITER;
                        }
                        
                        questionAttachType += ApiPublic.ATTACH_TYPE_LINK;
                        questionAttachName += attachInfo.getAttachFileName();
                        
                        questionAttachPath += attachInfo.getAttachFileURL();
                        // Links carry no file content here, so each size is sent as "0".
                        questionAttachSize += "0";
                        // Stays "" when the name has no dot. For example "readme" gives an empty
                        // extension segment.
                        String strExt = "";
                        try
                        {
                            // The extension is cut from this link's own name.
                            if(attachInfo.getAttachFileName().lastIndexOf(".") >= 0)
                            {
                                // Takes the text after the last dot, so "a.tar.gz" gives "gz".
                                strExt = attachInfo.getAttachFileName().substring(attachInfo.getAttachFileName().lastIndexOf(".")+1);
                                // A name that ends in a dot, such as "report.", leaves nothing
                                // after it and is marked "not".
                                if("".equals(strExt))
                                {
                                    strExt = "not";
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            // A failure while reading the name, for example a null name making
                            // lastIndexOf throw, also gives "not".
                            strExt = "not";
                        }

                        questionAttachExt  += strExt;
                    }
                    else
                    {
                        // Upload fields are numbered by list position: the first file goes as
                        // "file0" with its id in "file0_id", the second as "file1" with
                        // "file1_id".
                        requestor.addFile("file"+i, attachInfo.getAttachFile());
                        requestor.addParameter("file"+i+"_id",  attachInfo.getAttachId());
                    }
                    
                    fileCnt++;
                }
                
                // Sent in both modes and always equal to the number of attachments in the list.
                requestor.addParameter("questionAttachCount",  String.valueOf(fileCnt));
                // Links need no file bodies, so the five joined fields go in a plain post.
                // Uploaded files need a multipart post.
                if(voc.isUseAttachFileUrlLink()) // attachments sent as URL links
                {
                    requestor.addParameter("questionAttachType",   questionAttachType);
                    requestor.addParameter("questionAttachName",   questionAttachName);
                    requestor.addParameter("questionAttachPath",     questionAttachPath);
                    requestor.addParameter("questionAttachSize",   questionAttachSize);
                    requestor.addParameter("questionAttachExt",   questionAttachExt);
                    
                    is = requestor.sendPost();
                }
                else
                {
                    is = requestor.sendMultipartPost();
                }
            }
            else
            {
                is = requestor.sendPost();
            }
            
            // The reply is decoded as UTF-8. readLine drops line breaks, so each line gets its
            // break back and text that spans lines keeps them. The reader closes the response
            // stream once it is read, or when reading fails.
            try(BufferedReader br = new BufferedReader(new InputStreamReader(is, ApiPublic.API_CALL_ENCODING)))
            {
                // The starting value is overwritten by the first readLine before it is used.
                String str = "";
                while((str = br.readLine()) != null)
                {
                    msgBuffer.append(str).append("\n");
                }
            }
            // Reached only when the reader was opened, fully read and closed without an exception.
            apiCallSuccess = true;
        } catch(MalformedURLException e)
        {
            // MalformedURLException and ConnectException are subclasses of IOException, so they
            // must come before it to be caught here. All four handlers set the same network error
            // code with the exception's own message and leave rtnValue untouched.
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        } catch (IllegalArgumentException e)
        {
            // An unchecked IllegalArgumentException thrown while building or sending the request
            // is treated as a network error too.
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        } catch (ConnectException e)
        {
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        } catch (IOException e)
        {
            // Also covers failures in the middle of reading the reply, and an encoding name that
            // InputStreamReader does not support, since UnsupportedEncodingException is an
            // IOException.
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        }
        
        // Skipped when a catch ran, so the network error code and message stay as set.
        if(apiCallSuccess)
        {
            String result = msgBuffer.toString();
            // The text is empty only when the reply had no lines at all. A reply of one blank line
            // becomes "\n", reaches the parser, fails as XML and ends in the DocumentException
            // handler.
            if("".equals(result) == false)
            {
                try
                {
                    Document doc = parseXml(result);
                    
                    // The leading "//" finds rtnCd under a root element anywhere in the document
                    // and takes the first match. getText is called directly on both lookups, so
                    // the reply must contain root/rtnCd and root/rtnMsg.
                    Node resultCdNode = doc.selectSingleNode("//root/rtnCd");
                    String apiCallResultCd = resultCdNode.getText();
                    // The server's code is copied as it is, even when it is not the success code,
                    // so callers see the server's own error codes and messages.
                    rtnObj.setRtnCd(apiCallResultCd);
                    
                    Node resultMsgNode = doc.selectSingleNode("//root/rtnMsg");
                    String apiCallResultMsg = resultMsgNode.getText();
                    rtnObj.setRtnMsg(apiCallResultMsg);
                    
                    // Data rows are read only for the success code. Any other code leaves rtnValue
                    // as a new ResultObject has it.
                    if(ApiPublic.RETURN_CODE_SUCCESS.equals(apiCallResultCd))
                    {
                        // Each data element becomes one ReturnValueObj, in document order. With no
                        // data elements an empty list is set, not null.
                        List nodeList = doc.selectNodes("//root/rtnValue/data");
                        List returnValueList = new ArrayList();
                        // Guards against a null node list as well as an empty one.
                        for(int i=0; nodeList!=null && nodeList.size()>i; i++)
                        {
                            Node eachDataNode = (Node)nodeList.get(i);
                            
                            Node legacyVocIdNode        = eachDataNode.selectSingleNode("legacyVocId");
                            Node processStatusNode      = eachDataNode.selectSingleNode("processStatus");
                            Node deleteFlagNode         = eachDataNode.selectSingleNode("deleteFlag");
                            Node answerTitleNode        = eachDataNode.selectSingleNode("answerTitle");
                            Node answerContentsNode     = eachDataNode.selectSingleNode("answerContents");
                            Node responseByNode         = eachDataNode.selectSingleNode("responseBy");
                            Node responseDateNode       = eachDataNode.selectSingleNode("responseDate");
                            Node attachName             = eachDataNode.selectSingleNode("attachName");
                            Node attachPath             = eachDataNode.selectSingleNode("attachPath");
                            
                            ReturnValueObj rtnValueObj = new ReturnValueObj();
                            // A child element missing from the row gives "" instead of null, so
                            // callers can read every field without null checks.
                            rtnValueObj.setLegacyVocId(legacyVocIdNode      == null ? "" : legacyVocIdNode.getText());
                            rtnValueObj.setProcessStatus(processStatusNode  == null ? "" : processStatusNode.getText());
                            rtnValueObj.setDeleteFlag(deleteFlagNode        == null ? "" : deleteFlagNode.getText());
                            rtnValueObj.setAnswerTitle(answerTitleNode      == null ? "" : answerTitleNode.getText());
                            rtnValueObj.setAnswerContents(answerContentsNode== null ? "" : answerContentsNode.getText());
                            rtnValueObj.setResponseBy(responseByNode        == null ? "" : responseByNode.getText());
                            rtnValueObj.setResponseDate(responseDateNode    == null ? "" : responseDateNode.getText());
                            rtnValueObj.setAttachName(attachName            == null ? "" : attachName.getText());
                            rtnValueObj.setAttachPath(attachPath            == null ? "" : attachPath.getText());
                            
                            returnValueList.add(rtnValueObj);
                        }
                        
                        rtnObj.setRtnValue(returnValueList);
                    }
                }
                catch(DocumentException e)
                {
                    // A reply that is not well-formed XML, or a parser that rejects the features
                    // that parseXml sets, ends here with LIBERR05 and the library's own message
                    // instead of the server's.
                    rtnObj.setRtnCd(ApiPublic.RETURN_CODE_ETC_ERR);
                    rtnObj.setRtnMsg((String)ApiPublic.RESULT_MSG_MAP.get(ApiPublic.RETURN_CODE_ETC_ERR));
                }
            }
            else
            {
                // An empty reply gets the same code and message as unparseable XML, so the two
                // cases cannot be told apart from the result.
                rtnObj.setRtnCd(ApiPublic.RETURN_CODE_ETC_ERR);
                rtnObj.setRtnMsg((String)ApiPublic.RESULT_MSG_MAP.get(ApiPublic.RETURN_CODE_ETC_ERR));
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private void callServerImproveApi(String command, Object obj, ResultObject rtnObj)
    {
        StringBuffer msgBuffer = new StringBuffer(4*1024);
        boolean apiCallSuccess = false;
        
        try
        {
            // Improvement, report and login-user commands use their own request path on the same
            // base URL.
            HttpURLRequester requestor = new HttpURLRequester(this.ServerUrl.concat(ApiPublic.API_SERVER_PATH_IMPROVE));
            
            // Every branch below sends the command first and then adds the fields of its own model
            // type.
            requestor.addParameter("command",           command);
            
            // Each of the eight branches assigns this stream, and every public caller passes one
            // of those eight commands with the matching object type. A mismatched object would
            // throw ClassCastException, which is not caught here.
            InputStream is = null;
            if(ApiPublic.METHOD_INSERT_IMPROVE.equals(command))
            {
                Improve imp = (Improve)obj;
                requestor.addParameter("ifSystemId",            imp.getIfSystemId());
                requestor.addParameter("ifLegacyImproveId",     imp.getIfLegacyImproveId());
                requestor.addParameter("domainId",              imp.getDomainId());
                requestor.addParameter("mainDeptId",            imp.getMainDeptId());
                requestor.addParameter("title",                 imp.getTitle());
                requestor.addParameter("summary",               imp.getSummary());
                requestor.addParameter("expectEffect",          imp.getExpectEffect());
                requestor.addParameter("executePlan",           imp.getExecutePlan());
                requestor.addParameter("grounds",               imp.getGrounds());
                requestor.addParameter("cause",                 imp.getCause());
                requestor.addParameter("problem",               imp.getProblem());
                requestor.addParameter("cooperation",           imp.getCooperation());
                // String.valueOf turns the budget into text, because parameters are strings.
                requestor.addParameter("budget",                String.valueOf(imp.getBudget()));
                requestor.addParameter("fromValidDate",         imp.getFromValidDate());
                requestor.addParameter("toValidDate",           imp.getToValidDate());
                requestor.addParameter("improveStatus",         imp.getImproveStatus());
                requestor.addParameter("originType",            imp.getOriginType());
                requestor.addParameter("vocType",               imp.getVocType());
                requestor.addParameter("completeType",          imp.getCompleteType());
                requestor.addParameter("deleteFlag",            imp.getDeleteFlag());
                requestor.addParameter("publicFlag",            imp.getPublicFlag());
                requestor.addParameter("createdBy",             imp.getCreatedBy());
                requestor.addParameter("createdDate",           imp.getCreatedDate());
                requestor.addParameter("updatedBy",             imp.getUpdatedBy());
                requestor.addParameter("updatedDate",           imp.getUpdatedDate());
                
                is = requestor.sendPost();
            }
            else if(ApiPublic.METHOD_INSERT_IMPROVE_ACCOUNT.equals(command))
            {
                ImproveAccount imp = (ImproveAccount)obj;
                requestor.addParameter("ifSystemId",            imp.getIfSystemId());
                requestor.addParameter("ifLegacyImproveId",     imp.getIfLegacyImproveId());
                requestor.addParameter("domainId",              imp.getDomainId());
            
                
                // The three strings stay aligned by position: accounts (u1, d1, R1) and (u2, d2,
                // R2) become "u1" + delimiter + "u2", "d1" + delimiter + "d2" and "R1" + delimiter
                // + "R2".
                String accountIds = "";
                String deptIds = "";
                String roleTypes = "";
                
                // An empty account list still sends all three parameters, each as "".
                for(int i=0; i < imp.getAccountInfoList().size(); i++)
                {
                    ImproveAccountInfo accountInfo = (ImproveAccountInfo)imp.getAccountInfoList().get(i);
                    if(i > 0)
                    {
                        accountIds += ApiPublic.STRING_DELIMITER;
                        deptIds    += ApiPublic.STRING_DELIMITER;
                        roleTypes  += ApiPublic.STRING_DELIMITER;
                    }
                    
                    accountIds += accountInfo.getAccountId();
                    deptIds    += accountInfo.getDeptId();
                    roleTypes  += accountInfo.getRoleType();
                }
                
                requestor.addParameter("accountIds",            accountIds);
                requestor.addParameter("deptIds",               deptIds);
                requestor.addParameter("roleTypes",             roleTypes);
                
                is = requestor.sendPost();
            }
            else if(ApiPublic.METHOD_INSERT_IMPROVE_PROCESS.equals(command))
            {
                ImproveProcess imp = (ImproveProcess)obj;
                requestor.addParameter("ifSystemId",            imp.getIfSystemId());
                requestor.addParameter("ifLegacyImproveId",     imp.getIfLegacyImproveId());
                // The sequence number is sent as text, together with the legacy improvement id.
                requestor.addParameter("improveSeq",            String.valueOf(imp.getImproveSeq()));
                requestor.addParameter("domainId",              imp.getDomainId());
                requestor.addParameter("improveStatus",         imp.getImproveStatus());
                requestor.addParameter("contents",              imp.getContents());
                // Only the count is sent. This branch adds no files and uses a plain post.
                requestor.addParameter("attachCount",           String.valueOf(imp.getAttachCount()));
                requestor.addParameter("completeType",          imp.getCompleteType());
                requestor.addParameter("deleteFlag",            imp.getDeleteFlag());
                requestor.addParameter("actionDate",            imp.getActionDate());
                requestor.addParameter("createdBy",             imp.getCreatedBy());
                requestor.addParameter("createdDate",           imp.getCreatedDate());
                requestor.addParameter("updatedBy",             imp.getUpdatedBy());
                requestor.addParameter("updatedDate",           imp.getUpdatedDate());
                
                is = requestor.sendPost();
            }
            else if(ApiPublic.METHOD_INSERT_IMPROVE_VOC_REL.equals(command))
            {
                ImproveVocRel imp = (ImproveVocRel)obj;
                requestor.addParameter("ifSystemId",            imp.getIfSystemId());
                requestor.addParameter("ifLegacyImproveId",     imp.getIfLegacyImproveId());
                requestor.addParameter("domainId",              imp.getDomainId());
                
                
                // Unlike the String[] on Voc, these ids come from a List and are joined with
                // STRING_DELIMITER, so ids "A" and "B" become "A" + delimiter + "B".
                String legacyVocIds = "";
                
                for(int i=0; i < imp.getLegacyVocIds().size(); i++)
                {
                    if(i > 0)
                    {
                        legacyVocIds += ApiPublic.STRING_DELIMITER;
                    }
                    
                    legacyVocIds += imp.getLegacyVocIds().get(i);
                }
                
                requestor.addParameter("legacyVocIds",          legacyVocIds);
                
                is = requestor.sendPost();
            }
            else if(ApiPublic.METHOD_INSERT_IMPROVE_ATTACH.equals(command))
            {
                // The single file goes in the field "attachFile". That is why this branch, unlike
                // the others, uses a multipart post.
                ImproveAttach imp = (ImproveAttach)obj;
                requestor.addParameter("ifSystemId",            imp.getIfSystemId());
                requestor.addParameter("ifLegacyImproveId",     imp.getIfLegacyImproveId());
                requestor.addParameter("improveSeq",            String.valueOf(imp.getImproveSeq()));
                requestor.addParameter("legacyAttachId",        imp.getLegacyAttachId());
                requestor.addParameter("domainId",              imp.getDomainId());
                requestor.addParameter("createdBy",             imp.getCreatedBy());
                requestor.addParameter("createdDate",           imp.getCreatedDate());
                
                requestor.addFile("attachFile", imp.getAttachFile());
                
                is = requestor.sendMultipartPost();
            }
            else if(ApiPublic.METHOD_DELETE_IMPROVE_ATTACH.equals(command))
            {
                // Same keys as the insert, but with no creator fields and no file, so a plain post
                // is enough.
                ImproveAttach imp = (ImproveAttach)obj;
                requestor.addParameter("ifSystemId",            imp.getIfSystemId());
                requestor.addParameter("ifLegacyImproveId",     imp.getIfLegacyImproveId());
                requestor.addParameter("improveSeq",            String.valueOf(imp.getImproveSeq()));
                requestor.addParameter("legacyAttachId",        imp.getLegacyAttachId());
                requestor.addParameter("domainId",              imp.getDomainId());
                
                is = requestor.sendPost();
            }
            else if(ApiPublic.METHOD_INSERT_VOC_REPORT.equals(command))
            {
                // The counts and the rate are converted to text with String.valueOf.
                Report report = (Report)obj;
                requestor.addParameter("ifSystemId",            report.getIfSystemId());
                requestor.addParameter("typeId",                report.getTypeId());
                requestor.addParameter("stdDate",               report.getStdDate());
                requestor.addParameter("deptId",                report.getDeptId());
                requestor.addParameter("domainId",              report.getDomainId());
                requestor.addParameter("sourceCnt",             String.valueOf(report.getSourceCnt()));
                requestor.addParameter("targetCnt",             String.valueOf(report.getTargetCnt()));
                requestor.addParameter("targetRate",            String.valueOf(report.getTargetRate()));
                
                is = requestor.sendPost();
            }
            else if(ApiPublic.METHOD_GET_LOGIN_USER_LIST.equals(command))
            {
                // Only the system, date and domain are sent. The other Report fields are ignored
                // for this command.
                Report report = (Report)obj;
                requestor.addParameter("ifSystemId",            report.getIfSystemId());
                requestor.addParameter("stdDate",               report.getStdDate());
                requestor.addParameter("domainId",              report.getDomainId());
                
                is = requestor.sendPost();
            }
            
            // The reply is read in the same way as in callServerApi, one line at a time with the
            // break added back.
            try(BufferedReader br = new BufferedReader(new InputStreamReader(is, ApiPublic.API_CALL_ENCODING)))
            {
                String str = "";
                while((str = br.readLine()) != null)
                {
                    msgBuffer.append(str).append("\n");
                }
            }
            // Reached only after the reply has been read completely and the reader closed.
            apiCallSuccess = true;
        } catch(MalformedURLException e)
        {
            // Same catch order and network error mapping as in callServerApi.
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        } catch (IllegalArgumentException e)
        {
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        } catch (ConnectException e)
        {
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        } catch (IOException e)
        {
            rtnObj.setRtnCd(ApiPublic.RETURN_CODE_NETWORK_ERR);
            rtnObj.setRtnMsg(e.getMessage());
        }
        
        // The reply is parsed only when no network error was recorded.
        if(apiCallSuccess)
        {
            String result = msgBuffer.toString();
            // A reply with no lines gets the general error code below instead of being parsed.
            if("".equals(result) == false)
            {
                try
                {
                    // The same rules apply here: rtnCd and rtnMsg must be present, and data rows
                    // are read only for the success code.
                    Document doc = parseXml(result);
                    
                    Node resultCdNode = doc.selectSingleNode("//root/rtnCd");
                    String apiCallResultCd = resultCdNode.getText();
                    rtnObj.setRtnCd(apiCallResultCd);
                    
                    Node resultMsgNode = doc.selectSingleNode("//root/rtnMsg");
                    String apiCallResultMsg = resultMsgNode.getText();
                    rtnObj.setRtnMsg(apiCallResultMsg);
                    
                    if(ApiPublic.RETURN_CODE_SUCCESS.equals(apiCallResultCd))
                    {
                        List nodeList = doc.selectNodes("//root/rtnValue/data");
                        List returnValueList = new ArrayList();
                        for(int i=0; nodeList!=null && nodeList.size()>i; i++)
                        {
                            Node eachDataNode = (Node)nodeList.get(i);
                            
                            Node legacyVocIdNode        = eachDataNode.selectSingleNode("legacyVocId");
                            Node processStatusNode      = eachDataNode.selectSingleNode("processStatus");
                            Node deleteFlagNode         = eachDataNode.selectSingleNode("deleteFlag");
                            Node answerTitleNode        = eachDataNode.selectSingleNode("answerTitle");
                            Node answerContentsNode     = eachDataNode.selectSingleNode("answerContents");
                            Node responseByNode         = eachDataNode.selectSingleNode("responseBy");
                            Node responseDateNode       = eachDataNode.selectSingleNode("responseDate");
                            // This sender reads loginUserList and does not read attachName or
                            // attachPath, which only callServerApi fills.
                            Node loginUserListNode      = eachDataNode.selectSingleNode("loginUserList");
                            
                            ReturnValueObj rtnValueObj = new ReturnValueObj();
                            rtnValueObj.setLegacyVocId(legacyVocIdNode      == null ? "" : legacyVocIdNode.getText());
                            rtnValueObj.setProcessStatus(processStatusNode  == null ? "" : processStatusNode.getText());
                            rtnValueObj.setDeleteFlag(deleteFlagNode        == null ? "" : deleteFlagNode.getText());
                            rtnValueObj.setAnswerTitle(answerTitleNode      == null ? "" : answerTitleNode.getText());
                            rtnValueObj.setAnswerContents(answerContentsNode== null ? "" : answerContentsNode.getText());
                            rtnValueObj.setResponseBy(responseByNode        == null ? "" : responseByNode.getText());
                            rtnValueObj.setResponseDate(responseDateNode    == null ? "" : responseDateNode.getText());
                            // When the element is missing or empty, the row's login user list is
                            // left unset.
                            if(loginUserListNode != null)
                            {
                                String strLoginUserList      = loginUserListNode.getText();
                                if("".equals(strLoginUserList) == false)
                                {
                                    // String.split treats the separator as a regular expression
                                    // and drops trailing empty entries. For example "u1" +
                                    // separator + "u2" + separator gives {"u1","u2"}.
                                    String[] arrLoginUserList = strLoginUserList.split(ApiPublic.COLUMN_SEPARATOR);
                                    rtnValueObj.setLoginUserList(arrLoginUserList);
                                }
                            }
                            
                            returnValueList.add(rtnValueObj);
                        }
                        
                        rtnObj.setRtnValue(returnValueList);
                    }
                }
                catch(DocumentException e)
                {
                    // XML that is not well-formed gives the general error code, with its message
                    // looked up in RESULT_MSG_MAP.
                    rtnObj.setRtnCd(ApiPublic.RETURN_CODE_ETC_ERR);
                    rtnObj.setRtnMsg((String)ApiPublic.RESULT_MSG_MAP.get(ApiPublic.RETURN_CODE_ETC_ERR));
                }
            }
            else
            {
                // Same result as in callServerApi: an empty reply cannot be told apart from an
                // unparseable one.
                rtnObj.setRtnCd(ApiPublic.RETURN_CODE_ETC_ERR);
                rtnObj.setRtnMsg((String)ApiPublic.RESULT_MSG_MAP.get(ApiPublic.RETURN_CODE_ETC_ERR));
            }
        }
    }
    
    @SuppressWarnings("unused")
    private static void printResult(ResultObject rtnObj)
    {
        // Prints the code and message first, then the legacy id of each row followed by its login
        // users as "index->name" lines, such as "0->u1".
        System.out.println("rtnObj.getRtnCd()="+rtnObj.getRtnCd());
        System.out.println("rtnObj.getRtnMsg()="+rtnObj.getRtnMsg());
        
        // rtnValue is set only for a successful reply, so it can be null here.
        if(rtnObj.getRtnValue() != null)
        {
            List rtnValueList = rtnObj.getRtnValue();
            
            for(int i=0; rtnValueList.size() > i; i++)
            {
                ReturnValueObj rtnValueObj = (ReturnValueObj)rtnValueList.get(i);
                
                System.out.println(rtnValueObj.getLegacyVocId());
                String[] loginUserList = rtnValueObj.getLoginUserList();
                // Rows without a login user list print only their legacy id.
                for(int j=0; loginUserList != null && loginUserList.length > j; j++)
                {
                    System.out.println(j+"->"+loginUserList[j]);
                }
            }
        }
    }
}
