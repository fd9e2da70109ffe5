package spectra.api.common.model;

import java.util.List;

/**
 * Plain mutable holder for one VOC record. No setter validates, trims or rejects its argument, so
 * null, empty and malformed values are all stored as given. Code that reads this object must do
 * its own checks.
 */
public class Voc {

	/**
	 * Set and read only through getCommand and setCommand. Nothing in this class interprets it, so
	 * a value that has no meaning to the caller still passes through unchanged.
	 */
	private String command;

	/**
	 * Stays null until setIfSystemId is called. No field has an initializer, so every String field
	 * starts as null, not as an empty string.
	 */
	private String ifSystemId;
	private String legacyVocId;

	/** VOC 식별자 */
	private String vocId;
	/** 상세도메인 구분자 */
	private String domainId;

	private String nodeId;
	private String processStatus;
	private String questionChannelId;
	private String answerChannelId;
	private String placeType;
	private String customerType;
	private String vocType;
	private String customerReqType;
	private String processResultType;
	private String originType;
	private String questionTitle;
	private String answerTitle;

	/**
	 * This and every other date or time field is a String. Nothing here parses or normalizes it,
	 * so the format is whatever the caller wrote. Comparing two of these as Strings only orders
	 * them correctly if both use the same layout.
	 */
	private String answerDate;
	private String updatedBy;
	private String updatedDate;

	/**
	 * Yes/no style values such as this one, publicFlag, relVocFlag, deleteFlag and mobileAlarmFlag
	 * are Strings, not booleans. They can be null or hold any text, and this class does not map
	 * them to true or false.
	 */
	private String replyNeed;
	private String processTime;
	private String processDueDate;
	private String registerBy;
	private String receiveBy;
	private String forwardBy;
	private String responseBy;
	private String registerDept;
	private String receiveDept;
	private String forwardDept;
	private String responseDept;
	private String registerDate;
	private String receiveDate;
	private String forwardDate;
	private String responseDate;
	/**
	 * Both spellings, and null, are stored unchanged. A caller that tests this value must decide
	 * for itself how a missing flag is treated.
	 */
	private String publicFlag;
	private String relVocFlag;
	private String relVocRegisterNo;
	private String projectName;
	private String systemName;
	private String guestNo;
	private String companyName;
	private String companyCharge;
	private String kindnessGrade;
	private String productType;
	private String influenceGrade;

	private String visitDate;
	private String customerId;
	private String customerNo;
	private String customerName;
	private String customerEmail;
	private String customerTelType;
	private String customerTel;
	private String customerMobile;
	private String customerCtel;
	private String customerFax;
	private String nationality;
	private String customerZip;
	private String customerAddress;
	private String customerAddressDetail;
	private String customerAddressType;
	private String birthday;
	private String customerSex;

	/**
	 * Primitive int, so an age that was never set reads back as 0. A stored 0 cannot be told apart
	 * from a missing age. Negative or very large values are also accepted as given.
	 */
	private int customerAge;
	/**
	 * Stored independently of customerAge. Setting one never updates the other, so the two can
	 * disagree.
	 */
	private String customerAgeGroup;

	/** 고객질의 컨텐츠 */
	private String questionContents;

	/** 담당자 답변 컨텐츠 */
	private String answerContents;

	/** VOC유입번호 목록 */
	private String[] legacyVocIds;

	/**
	 * Raw List with no element type. Elements come back as Object and must be cast by the reader;
	 * a wrong cast fails only at that point, not when the list is set.
	 */
	private List questionAttachInfoList;

	/** VOC 첨부 파일 링크 사용 유무 */
	private boolean useAttachFileUrlLink;

	/**
	 * String flag, not a boolean. This object does not filter or hide anything based on it.
	 */
	private String deleteFlag;

	private String period;

	private String mobileAlarmFlag;
	
	/**
	 * 연동시스템ID 설정
	 * @param ifSystemId
	 */
	public void setIfSystemId(String ifSystemId) {
		this.ifSystemId = ifSystemId;
	}
	
	/**
	 * VOC유입번호 설정
	 * @param legacyVocId
	 */
	public void setLegacyVocId(String legacyVocId) {
		this.legacyVocId = legacyVocId;
	}
	
	/**
	 * VOC식별자 설정
	 * @param vocId
	 */
	public void setVocId(String vocId) {
		this.vocId = vocId;
	}
	
	/**
	 * VOC상세업무구분코드 설정
	 * @param domainId
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	
	/**
	 * 노드아이디 설정
	 * @param nodeId
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	/**
	 * VOC처리상태코드 설정
	 * @param processStatus
	 */
	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}
	
	/**
	 * VOC질문채널코드
	 * @param questionChannelId
	 */
	public void setQuestionChannelId(String questionChannelId) {
		this.questionChannelId = questionChannelId;
	}
	
	/**
	 * VOC답변채널코드
	 * @param answerChannelId
	 */
	public void setAnswerChannelId(String answerChannelId) {
		this.answerChannelId = answerChannelId;
	}
	/**
	 * VOC수신처구분코드
	 * @param placeType
	 */
	public void setPlaceType(String placeType) {
		this.placeType = placeType;
	}
	/**
	 * VOC고객구분코드
	 * @param customerType
	 */
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	/**
	 * VOC유형코드
	 * @param vocType
	 */
	public void setVocType(String vocType) {
		this.vocType = vocType;
	}
	/**
	 * 고객요청분류코드
	 * @param customerReqType
	 */
	public void setCustomerReqType(String customerReqType) {
		this.customerReqType = customerReqType;
	}
	
	/**
	 * VOC결과유형코드
	 * @param processResultType
	 */
	public void setProcessResultType(String processResultType) {
		this.processResultType = processResultType;
	}
	/**
	 * 요청 발생원 구분코드
	 * @param originType
	 */
	public void setOriginType(String originType) {
		this.originType = originType;
	}
	/**
	 * 질문 제목
	 * @param questionTitle
	 */
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	
	/**
	 * 답변 제목
	 * @param answerTitle
	 */
	public void setAnswerTitle(String answerTitle) {
		this.answerTitle = answerTitle;
	}
	/**
	 * 최종수정자
	 * @param updatedBy
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	/**
	 * 최종수정일자
	 * @param updatedDate
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	/**
	 * VOC답변필요여부코드
	 * @param replyNeed
	 */
	public void setReplyNeed(String replyNeed) {
		this.replyNeed = replyNeed;
	}
	/**
	 * 접수시각
	 * @param processTime
	 */
	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}
	
	/**
	 * 처리예정일
	 * @param processDueDate
	 */
	public void setProcessDueDate(String processDueDate) {
		this.processDueDate = processDueDate;
	}
	/**
	 * VOC작성자
	 * @param registerBy
	 */
	public void setRegisterBy(String registerBy) {
		this.registerBy = registerBy;
	}
	/**
	 * VOC접수자
	 * @param receiveBy
	 */
	public void setReceiveBy(String receiveBy) {
		this.receiveBy = receiveBy;
	}
	/**
	 * VOC이관자
	 * @param forwardBy
	 */
	public void setForwardBy(String forwardBy) {
		this.forwardBy = forwardBy;
	}
	/**
	 * VOC답변자
	 * @param responseBy
	 */
	public void setResponseBy(String responseBy) {
		this.responseBy = responseBy;
	}
	
	/**
	 * VOC작성부서
	 * @param registerDept
	 */
	public void setRegisterDept(String registerDept) {
		this.registerDept = registerDept;
	}
	
	/**
	 * VOC접수부서
	 * @param receiveDept
	 */
	public void setReceiveDept(String receiveDept) {
		this.receiveDept = receiveDept;
	}
	
	/**
	 * VOC이관부서
	 * @param forwardDept
	 */
	public void setForwardDept(String forwardDept) {
		this.forwardDept = forwardDept;
	}
	
	/**
	 * VOC답변부서
	 * @param responseDept
	 */
	public void setResponseDept(String responseDept) {
		this.responseDept = responseDept;
	}
	/**
	 * VOC작성일시
	 * @param registerDate
	 */
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	
	/**
	 * VOC접수일시
	 * @param receiveDate
	 */
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
	/**
	 * VOC이관일시
	 * @param forwardDate
	 */
	public void setForwardDate(String forwardDate) {
		this.forwardDate = forwardDate;
	}
	
	/**
	 * VOC답변일시
	 * @param responseDate
	 */
	public void setResponseDate(String responseDate) {
		this.responseDate = responseDate;
	}
	
	/**
	 * 공개여부
	 * @param publicFlag
	 */
	public void setPublicFlag(String publicFlag) {
		this.publicFlag = publicFlag;
	}
	/**
	 * 관련VOC여부
	 * @param relVocFlag
	 */
	public void setRelVocFlag(String relVocFlag) {
		this.relVocFlag = relVocFlag;
	}
	/**
	 * VOC관련고유번호
	 * @param relVocRegisterNo
	 */
	public void setRelVocRegisterNo(String relVocRegisterNo) {
		this.relVocRegisterNo = relVocRegisterNo;
	}
	/**
	 * 프로젝트명
	 * @param projectName
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	/**
	 * 시스템명
	 * @param systemName
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	
	/**
	 * 고객정보번호
	 * @param guestNo
	 */
	public void setGuestNo(String guestNo) {
		this.guestNo = guestNo;
	}
	
	/**
	 * 회사명
	 * @param companyName
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * 회사담당자
	 * @param companyCharge
	 */
	public void setCompanyCharge(String companyCharge) {
		this.companyCharge = companyCharge;
	}
	
	/**
	 * VOC친절등급코드
	 * @param kindnessGrade
	 */
	public void setKindnessGrade(String kindnessGrade) {
		this.kindnessGrade = kindnessGrade;
	}
	
	/**
	 * 상품유형
	 * @param productType
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	/**
	 * 영향도등급코드
	 * @param influenceGrade
	 */
	public void setInfluenceGrade(String influenceGrade) {
		this.influenceGrade = influenceGrade;
	}
	/**
	 * 방문일
	 * @param visitDate
	 */
	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}
	/**
	 * 고객정보일련번호
	 * @param customerId
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
	/**
	 * 고객번호
	 * @param customerNo
	 */
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	/**
	 * 고객이름
	 * @param customerName
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	/**
	 * 고객이메일
	 * @param customerEmail
	 */
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}
	/**
	 * 고객연락처종류
	 * @param customerTelType
	 */
	public void setCustomerTelType(String customerTelType) {
		this.customerTelType = customerTelType;
	}
	
	/**
	 * 고객전화번호
	 * @param customerTel
	 */
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}
	
	/**
	 * 핸드폰번호
	 * @param customerMobile
	 */
	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}
	
	/**
	 * 회사전화번호
	 * @param customerCtel
	 */
	public void setCustomerCtel(String customerCtel) {
		this.customerCtel = customerCtel;
	}
	
	/**
	 * FAX번호
	 * @param customerFax
	 */
	public void setCustomerFax(String customerFax) {
		this.customerFax = customerFax;
	}
	
	/**
	 * 국적
	 * @param nationality
	 */
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	
	/**
	 * 고객우편번호
	 * @param customerZip
	 */
	public void setCustomerZip(String customerZip) {
		this.customerZip = customerZip;
	}
	
	/**
	 * 고객주소
	 * @param customerAddress
	 */
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}
	
	/**
	 * 주소지종류
	 * @param customerAddressType
	 */
	public void setCustomerAddressType(String customerAddressType) {
		this.customerAddressType = customerAddressType;
	}
	
	/**
	 * 생일
	 * @param birthday
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	/**
	 * 성별
	 * @param customerSex
	 */
	public void setCustomerSex(String customerSex) {
		this.customerSex = customerSex;
	}
	
	/**
	 * 고객나이
	 * @param customerAge
	 */
	public void setCustomerAge(int customerAge) {
		// Any int is accepted, including negatives, and there is no way to clear it back to
		// "unset" other than writing 0.
		this.customerAge = customerAge;
	}
	
	/**
	 * 고객나이 그룹
	 * @param customerAgeGroup
	 */
	public void setCustomerAgeGroup(String customerAgeGroup) {
		this.customerAgeGroup = customerAgeGroup;
	}
	
	/**
	 * 연동시스템ID 반환
	 * @return ifSystemId (string)
	 */
	public String getIfSystemId() {
		return this.ifSystemId;
	}
	
	/**
	 * VOC유입번호 반환
	 * @return legacyVocId (string)
	 */
	public String getLegacyVocId() {
		return this.legacyVocId;
	}
	
	/**
	 * VOC식별자 반환
	 * @return vocId (string)
	 */
	public String getVocId() {
		return this.vocId;
	}
	
	/**
	 * VOC상세업무구분코드 반환
	 * @return domainId (string)
	 */
	public String getDomainId() {
		return this.domainId;
	}
	
	/**
	 * 노드아이디 반환
	 * @return nodeId (string)
	 */
	public String getNodeId() {
		return this.nodeId;
	}
	
	/**
	 * VOC처리상태코드 반환
	 * @return processStatus (string)
	 */
	public String getProcessStatus() {
		return this.processStatus;
	}
	/**
	 * VOC질문채널코드 반환
	 * @return questionChannelId (string)
	 */
	public String getQuestionChannelId() {
		return this.questionChannelId;
	}
	/**
	 * VOC답변채널코드 반환
	 * @return answerChannelId (string)
	 */
	public String getAnswerChannelId() {
		return this.answerChannelId;
	}
	/**
	 * VOC수신처구분코드 반환
	 * @return placeType (string)
	 */
	public String getPlaceType() {
		return this.placeType;
	}
	/**
	 * VOC고객구분코드 반환
	 * @return customerType (string)
	 */
	public String getCustomerType() {
		return this.customerType;
	}
	/**
	 * VOC유형코드 반환
	 * @return vocType (string)
	 */
	public String getVocType() {
		return this.vocType;
	}
	/**
	 *고객요청분류코드 반환
	 * @return customerReqType (string)
	 */
	public String getCustomerReqType() {
		return this.customerReqType;
	}
	/**
	 * VOC결과유형코드 반환
	 * @return processResultType (string)
	 */
	public String getProcessResultType() {
		return this.processResultType;
	}
	/**
	 * VOC요청발생구분코드 반환
	 * @return originType (string)
	 */
	public String getOriginType() {
		return this.originType;
	}
	/**
	 * 질문 제목 반환
	 * @return questionTitle (string)
	 */
	public String getQuestionTitle() {
		return this.questionTitle;
	}
	/**
	 * 답변 제목 반환
	 * @return answerTitle (string)
	 */
	public String getAnswerTitle() {
		return this.answerTitle;
	}
	/**
	 * 최종수정자 반환
	 * @return updatedBy (string)
	 */
	public String getUpdatedBy() {
		return this.updatedBy;
	}
	/**
	 * 최종수정일자 반환
	 * @return updatedDate (string)
	 */
	public String getUpdatedDate() {
		return this.updatedDate;
	}
	/**
	 * VOC답변필요여부코드 반환
	 * @return replyNeed (string)
	 */
	public String getReplyNeed() {
		return this.replyNeed;
	}
	/**
	 * 접수시각 반환
	 * @return processTime (string)
	 */
	public String getProcessTime() {
		return this.processTime;
	}
	/**
	 * 처리예정일 반환
	 * @return processDueDate (string)
	 */
	public String getProcessDueDate() {
		return this.processDueDate;
	}
	/**
	 * VOC작성자 반환
	 * @return registerBy (string)
	 */
	public String getRegisterBy() {
		return this.registerBy;
	}
	/**
	 * VOC접수자 반환
	 * @return receiveBy (string)
	 */
	public String getReceiveBy() {
		return this.receiveBy;
	}
	/**
	 * VOC이관자 반환
	 * @return forwardBy (string)
	 */
	public String getForwardBy() {
		return this.forwardBy;
	}
	/**
	 * VOC답변자 반환
	 * @return responseBy (string)
	 */
	public String getResponseBy() {
		return this.responseBy;
	}
	/**
	 * VOC작성부서 반환
	 * @return registerDept (string)
	 */
	public String getRegisterDept() {
		return this.registerDept;
	}
	/**
	 * VOC접수부서 반환
	 * @return receiveDept (string)
	 */
	public String getReceiveDept() {
		return this.receiveDept;
	}
	/**
	 * VOC이관부서 반환
	 * @return forwardDept (string)
	 */
	public String getForwardDept() {
		return this.forwardDept;
	}
	/**
	 * VOC답변부서 반환
	 * @return responseDept (string)
	 */
	public String getResponseDept() {
		return this.responseDept;
	}
	/**
	 * VOC작성일시 반환
	 * @return registerDate (string)
	 */
	public String getRegisterDate() {
		return this.registerDate;
	}
	/**
	 * VOC접수일시 반환
	 * @return receiveDate (string)
	 */
	public String getReceiveDate() {
		return this.receiveDate;
	}
	/**
	 * VOC이관일시 반환
	 * @return forwardDate (string)
	 */
	public String getForwardDate() {
		return this.forwardDate;
	}
	/**
	 * VOC답변일시 반환
	 * @return responseDate (string)
	 */
	public String getResponseDate() {
		return this.responseDate;
	}
	/**
	 * 공개여부 반환
	 * @return publicFlag (string)
	 */
	public String getPublicFlag() {
		return this.publicFlag;
	}
	/**
	 * 관련VOC여부 반환
	 * @return relVocFlag (string)
	 */
	public String getRelVocFlag() {
		return this.relVocFlag;
	}
	/**
	 * VOC관련고유번호 반환
	 * @return relVocRegisterNo (string)
	 */
	public String getRelVocRegisterNo() {
		return this.relVocRegisterNo;
	}
	
	/**
	 * 프로젝트명 반환
	 * @return projectName (string)
	 */
	public String getProjectName() {
		return this.projectName;
	}
	/**
	 * 시스템명 반환
	 * @return systemName (string)
	 */
	public String getSystemName() {
		return this.systemName;
	}
	/**
	 * 고객정보번호 반환
	 * @return guestNo (string)
	 */
	public String getGuestNo() {
		return this.guestNo;
	}
	/**
	 * 회사명 반환
	 * @return companyName (string)
	 */
	public String getCompanyName() {
		return this.companyName;
	}
	/**
	 * 회사담당자 반환
	 * @return companyCharge (string)
	 */
	public String getCompanyCharge() {
		return this.companyCharge;
	}
	/**
	 * VOC친절등급코드 반환
	 * @return kindnessGrade (string)
	 */
	public String getKindnessGrade() {
		return this.kindnessGrade;
	}
	/**
	 * 상품유형 반환
	 * @return productType (string)
	 */
	public String getProductType() {
		return this.productType;
	}
	/**
	 * 영향도등급코드 반환
	 * @return influenceGrade (string)
	 */
	public String getInfluenceGrade() {
		return this.influenceGrade;
	}
	/**
	 * 방문일 반환
	 * @return visitDate (string)
	 */
	public String getVisitDate() {
		return this.visitDate;
	}
	/**
	 * 고객정보일련번호 반환
	 * @return customerId (string)
	 */
	public String getCustomerId() {
		return this.customerId;
	}
	/**
	 * 고객번호 반환
	 * @return customerNo (string)
	 */
	public String getCustomerNo() {
		return this.customerNo;
	}
	/**
	 * 고객이름 반환
	 * @return customerName (string)
	 */
	public String getCustomerName() {
		return this.customerName;
	}
	/**
	 * 고객이메일 반환
	 * @return customerEmail (string)
	 */
	public String getCustomerEmail() {
		return this.customerEmail;
	}
	/**
	 * 고객연락처종류 반환
	 * @return customerTelType (string)
	 */
	public String getCustomerTelType() {
		return this.customerTelType;
	}
	/**
	 * 고객전화번호 반환
	 * @return customerTel (string)
	 */
	public String getCustomerTel() {
		return this.customerTel;
	}
	/**
	 * 핸드폰번호 반환
	 * @return customerMobile (string)
	 */
	public String getCustomerMobile() {
		return this.customerMobile;
	}
	/**
	 * 회사전화번호 반환
	 * @return customerCtel (string)
	 */
	public String getCustomerCtel() {
		return this.customerCtel;
	}
	/**
	 * FAX번호 반환
	 * @return customerFax (string)
	 */
	public String getCustomerFax() {
		return this.customerFax;
	}
	/**
	 * 국적 반환
	 * @return nationality (string)
	 */
	public String getNationality() {
		return this.nationality;
	}
	/**
	 * 고객우편번호 반환
	 * @return customerZip (string)
	 */
	public String getCustomerZip() {
		return this.customerZip;
	}
	/**
	 * 고객주소 반환
	 * @return customerAddress (string)
	 */
	public String getCustomerAddress() {
		return this.customerAddress;
	}
	/**
	 * 주소지종류 반환
	 * @return customerAddressType (string)
	 */
	public String getCustomerAddressType() {
		return this.customerAddressType;
	}
	/**
	 * 생일 반환
	 * @return birthday (string)
	 */
	public String getBirthday() {
		return this.birthday;
	}
	/**
	 * 성별 반환
	 * @return customerSex (string)
	 */
	public String getCustomerSex() {
		return this.customerSex;
	}
	/**
	 * 고객나이 반환
	 * @return customerAge (int)
	 */
	public int getCustomerAge() {
		// Returns 0 when setCustomerAge was never called.
		return this.customerAge;
	}
	/**
	 * 고객나이 그룹 반환
	 * @return customerAgeGroup (string)
	 */
	public String getCustomerAgeGroup() {
		return this.customerAgeGroup;
	}

	public String getQuestionContents() {
		return questionContents;
	}

	public void setQuestionContents(String questionContents) {
		this.questionContents = questionContents;
	}

	public String getAnswerContents() {
		return answerContents;
	}

	public void setAnswerContents(String answerContents) {
		this.answerContents = answerContents;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * Returns the same array object that was passed to setLegacyVocIds, not a copy. Writing into
	 * the returned array changes this object's contents. Null is returned when nothing was set.
	 */
	public String[] getLegacyVocIds() {
		return legacyVocIds;
	}

	/**
	 * Keeps a reference to the caller's array rather than a copy. Later changes the caller makes
	 * to that array are visible through getLegacyVocIds. Null and empty arrays are both accepted.
	 */
	public void setLegacyVocIds(String[] legacyVocIds) {
		this.legacyVocIds = legacyVocIds;
	}

	/**
	 * Returns the stored list itself, or null if none was set. Adding or removing elements through
	 * the result changes this object.
	 */
	public List getQuestionAttachInfoList() {
		return questionAttachInfoList;
	}

	/**
	 * Stores the caller's list by reference. Whatever list type is passed, including an
	 * unmodifiable one, is what later readers receive.
	 */
	public void setQuestionAttachInfoList(List questionAttachInfoList) {
		this.questionAttachInfoList = questionAttachInfoList;
	}

	/**
	 * Kept separately from responseDate. Neither setter touches the other field, so both must be
	 * written if both are meant to agree.
	 */
	public String getAnswerDate() {
		return answerDate;
	}

	public void setAnswerDate(String answerDate) {
		this.answerDate = answerDate;
	}

	public String getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	/**
	 * Has no Korean doc comment unlike customerAddress. Like that field, it is a free String with
	 * no link enforced between address, detail and customerZip.
	 */
	public String getCustomerAddressDetail() {
		return customerAddressDetail;
	}

	public void setCustomerAddressDetail(String customerAddressDetail) {
		this.customerAddressDetail = customerAddressDetail;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPeriod() {
		return this.period;
	}

	/**
	 * Defaults to false when setUseAttachFileUrlLink is never called. Because it is a primitive
	 * boolean, "not set" and "set to false" look the same.
	 */
	public boolean isUseAttachFileUrlLink() {
		return useAttachFileUrlLink;
	}

	public void setUseAttachFileUrlLink(boolean useAttachFileUrlLink) {
		this.useAttachFileUrlLink = useAttachFileUrlLink;
	}


	/**
	 * Null until set. Like the other flags, any text is accepted.
	 */
	public String getMobileAlarmFlag() {
		return mobileAlarmFlag;
	}

	public void setMobileAlarmFlag(String mobileAlarmFlag) {
		this.mobileAlarmFlag = mobileAlarmFlag;
	}
}
