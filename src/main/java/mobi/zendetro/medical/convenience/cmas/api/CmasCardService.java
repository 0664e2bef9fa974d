/*
 * Declares the REST contract under /rest/CardService/ for medical cards: bind, balance, list and
 * remove. AuthenticationAccess sits on the interface itself, so it covers every method. A card is
 * bound by ID number, card type and card number, all sent as path segments, and is later addressed
 * by cardId for balance and removal. There are two list endpoints. Version 1.1 takes a moduleCode
 * segment. Version 1.0 uses the bare "card" path with an optional requireNote flag that defaults
 * to false. The paths under "card" overlap and are told apart by HTTP method and segment count:
 * GET card, GET card/{moduleCode}, DELETE card/{cardId} and POST
 * card/{idCardNo}/{cardType}/{cardNo}.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 诊疗卡服务
 */
@AutoJavadoc(name = "诊疗卡服务", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/CardService/")
public interface CmasCardService {

	/**
	 * 后台调用“验证就诊卡”
	 *
	 * @param idCardNo
	 * @param cardType
	 * @param cardNo
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "绑定诊疗卡", desc = "后台调用“验证就诊卡”")
	@AutoJavadocException({
		// Bind codes in len: 4002001 means the card is already bound, 4002002 means the card was
		// not found and should be checked at the hospital, 4002003 means binding failed, and
		// 4002004 means the user has reached the limit of bound cards. cardType is converted from
		// its path segment to a CmasCardType constant by name, so a segment with no matching name
		// fails before the method runs.
		@AutoJavadoc(len = 4002001, desc = "诊疗卡已绑定", name = ""),
		@AutoJavadoc(len = 4002002, desc = "诊疗卡未找到，请到医院核对", name = ""),
		@AutoJavadoc(len = 4002003, desc = "绑定诊疗卡失败，请联系管理员", name = ""),
		@AutoJavadoc(len = 4002004, desc = "绑定卡数目已经达到上限，不能再添加绑定", name = "")
	})
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "card/{idCardNo}/{cardType}/{cardNo}")
	@ResponseBody
	CmasControlResult< CmasBindCardResult > bindCard(
			@AutoJavadoc(name = "身份证号", desc = "身份证号码") @PathVariable("idCardNo") String idCardNo,
			@AutoJavadoc(name = "卡类型", desc = "") @PathVariable("cardType") CmasCardType cardType,
			@AutoJavadoc(name = "卡号", desc = "就诊卡或社保卡号") @PathVariable("cardNo") String cardNo
	) throws Exception;


	/**
	 * 后台调用“验证就诊卡”
	 *
	 * @param cardId
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "查询诊疗卡余额", desc = "后台调用“验证就诊卡”")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "balance/{cardId}")
	@ResponseBody
	CmasControlResult< CmasGetCardBalanceResult > getCardBalance(
			@AutoJavadoc(name = "诊疗卡ID", desc = "") @PathVariable("cardId") String cardId
	) throws Exception;


	/**
	 * 获取诊疗卡列表
	 *
	 * @param moduleCode
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取诊疗卡列表", desc = "", version = "1.1")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "card/{moduleCode}")
	@ResponseBody
	CmasControlResult< CmasGetCardListResult > getCardList(
			@AutoJavadoc(name = "模块编码", desc = "") @PathVariable("moduleCode") String moduleCode
	) throws Exception;


	/**
	 * 获取诊疗卡列表
	 *
	 * @param requireNote 是否需要备注，默认不需要
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取诊疗卡列表", desc = "", version = "1.0")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "card")
	@ResponseBody
	CmasControlResult< CmasGetCardListResult > getCardListV1_0(
			@RequestParam(defaultValue = "false", value = "requireNote", required = false) boolean requireNote
	) throws Exception;


	/**
	 * 解除诊疗卡
	 *
	 * @param cardId
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "解除诊疗卡", desc = "")
	@RequestMapping(method = RequestMethod.DELETE, produces = "application/json", value = "card/{cardId}")
	@ResponseBody
	CmasControlResult<?> removeCard(
			@AutoJavadoc(name = "诊疗卡ID", desc = "") @PathVariable("cardId") String cardId
	) throws Exception;

}
