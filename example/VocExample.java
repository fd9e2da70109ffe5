/*
 * Runs one full round against a VOC server whose host and port come from the two command-line
 * arguments: it registers a question with two URL-link attachments, reads its status, posts an
 * answer that closes it, and reads the answer back. All four calls share one legacyVocId, which is
 * how the later calls find the record made by insertVoc. The print helper writes each call's
 * result code and message, then one block per returned value.
 */
import java.util.ArrayList;
import java.util.List;

import spectra.api.ApiPublic;
import spectra.api.common.model.AttachInfo;
import spectra.api.common.model.ResultObject;
import spectra.api.common.model.ReturnValueObj;
import spectra.api.common.model.Voc;
import spectra.api.main.VocIfApi;

/**
 * Registers a VOC with two link attachments, reads its status, answers it and reads the answer.
 * Arguments: host and port of the VOC server.
 */
public class VocExample
{
	/**
	 * The raw List below takes AttachInfo objects without a type argument, so the unchecked
	 * warning is silenced.
	 */
	@SuppressWarnings("unchecked")
	public static void main(String[] args)
	{
		VocIfApi api = new VocIfApi(args[0], args[1]);
		// The current time in milliseconds makes the id differ between runs, so a second run does
		// not reuse an existing id.
		String legacyVocId = "EX-" + System.currentTimeMillis();

		Voc voc = new Voc();
		voc.setIfSystemId("SYS01");
		voc.setLegacyVocId(legacyVocId);
		voc.setDomainId("NODE0000000001");
		voc.setQuestionTitle("Delivery is late");
		voc.setQuestionContents("My order has not arrived yet.");
		voc.setRegisterBy("user01");
		// In link mode each attachment carries only a file name and a URL, and no local file is
		// set.
		voc.setUseAttachFileUrlLink(true);
		List attachInfoList = new ArrayList();
		attachInfoList.add(link("receipt.pdf", "http://files.example/receipt.pdf"));
		attachInfoList.add(link("photo.jpg", "http://files.example/photo.jpg"));
		voc.setQuestionAttachInfoList(attachInfoList);
		print("insertVoc", api.insertVoc(voc));

		print("getVocStatus", api.getVocStatus("NODE0000000001", "SYS01", legacyVocId));

		Voc answer = new Voc();
		answer.setIfSystemId("SYS01");
		answer.setLegacyVocId(legacyVocId);
		answer.setAnswerTitle("Shipped today");
		answer.setAnswerContents("Your order left our warehouse today.\nIt arrives tomorrow.");
		answer.setResponseBy("agent01");
		// Setting the end status together with the answer marks the question as answered in the
		// same call.
		answer.setProcessStatus(ApiPublic.PROCESS_STATUS_END);
		print("updateVoc", api.updateVoc(answer));

		print("getVocResult", api.getVocResult("NODE0000000001", "SYS01", legacyVocId));
	}

	private static AttachInfo link(String name, String url)
	{
		AttachInfo attachInfo = new AttachInfo();
		attachInfo.setAttachFileName(name);
		attachInfo.setAttachFileURL(url);
		return attachInfo;
	}

	private static void print(String call, ResultObject result)
	{
		System.out.println(call + ": " + result.getRtnCd() + " " + result.getRtnMsg());
		// The null check comes first in the condition, so a result with no values prints only its
		// code line.
		for (int i = 0; result.getRtnValue() != null && i < result.getRtnValue().size(); i++)
		{
			ReturnValueObj value = (ReturnValueObj)result.getRtnValue().get(i);
			System.out.println("  legacyVocId=" + value.getLegacyVocId() + " processStatus=" + value.getProcessStatus());
			// Only values with a non-empty answer title get the answer and attachment lines.
			if (value.getAnswerTitle().length() > 0)
			{
				System.out.println("  answerTitle=" + value.getAnswerTitle() + " responseBy=" + value.getResponseBy());
				System.out.println("  answerContents=" + value.getAnswerContents());
				System.out.println("  attachName=" + value.getAttachName() + " attachPath=" + value.getAttachPath());
			}
		}
	}
}
