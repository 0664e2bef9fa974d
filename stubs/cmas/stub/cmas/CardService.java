// Stands in for the CMAS server's CardService (mobi...cmas.api.CmasCardService): binding the
// hospital's clinic cards to accounts, checked against the hospital's patient records.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;

public class CardService extends ServiceHandler {

	static final String CARD_MANAGEMENT = "Card-Management";

	public JsonObject getCardList(String moduleCode) {
		JsonObject r = new JsonObject();
		JsonArray cards = new JsonArray();
		for (JsonElement b : bindings()) {
			cards.add(medicalCard(b.getAsJsonObject()));
		}
		r.add("cards", cards);
		r.add("cardConfigs", cardConfigs());
		r.addProperty("cardCountLimit", cardCountLimit());
		r.addProperty("supportNoCard", "true".equals(moduleConfig(moduleCode, "supportNoCard")));
		if (CARD_MANAGEMENT.equals(moduleCode)) {
			for (JsonObject a : ArticleService.articles(this)) {
				if (ArticleService.category(a) == CmasArticleCategory.BIND_CARD_NOTE) {
					r.addProperty("bindCardNote", CmasStore.s(a, "content"));
					break;
				}
			}
		}
		return r;
	}

	public JsonObject bindCard(String idCardNo, CmasCardType cardType, String cardNo) {
		boolean supported = false;
		for (JsonElement c : cardConfigs()) {
			supported |= cardType.name().equals(CmasStore.s(c.getAsJsonObject(), "cardType"));
		}
		if (!supported) {
			throw new Failure(4002003);
		}
		JsonObject card = card(cardType.name(), cardNo);
		if (card == null || !CmasStore.s(patient(CmasStore.s(card, "patientId")), "idCardNo").equalsIgnoreCase(idCardNo)) {
			throw new Failure(4002002);
		}
		JsonArray mine = bindings();
		for (JsonElement b : mine) {
			if (cardType.name().equals(CmasStore.s(b.getAsJsonObject(), "cardType")) && cardNo.equals(CmasStore.s(b.getAsJsonObject(), "cardNo"))) {
				throw new Failure(4002001);
			}
		}
		if (mine.size() >= cardCountLimit()) {
			throw new Failure(4002004);
		}
		JsonObject binding = new JsonObject();
		binding.addProperty("cardId", UUID.randomUUID().toString());
		binding.addProperty("userId", CmasStore.s(user, "userId"));
		binding.addProperty("hospitalCode", hospitalCode);
		binding.addProperty("cardType", cardType.name());
		binding.addProperty("cardNo", cardNo);
		binding.addProperty("bindFullDateTime", CmasStore.now());
		store.db.getAsJsonArray("bindings").add(binding);
		return result("detail", medicalCard(binding));
	}

	public JsonObject removeCard(String cardId) {
		store.db.getAsJsonArray("bindings").remove(binding(cardId));
		return null;
	}

	/** From the Card-Management module's configs: supportCardTypes, supportCardNames, demoCardUrls. */
	private JsonArray cardConfigs() {
		JsonArray configs = new JsonArray();
		String types = moduleConfig(CARD_MANAGEMENT, "supportCardTypes");
		if (types == null) {
			return configs;
		}
		String names = moduleConfig(CARD_MANAGEMENT, "supportCardNames");
		String demos = moduleConfig(CARD_MANAGEMENT, "demoCardUrls");
		String[] t = types.split(",");
		for (int k = 0; k < t.length; k++) {
			JsonObject c = new JsonObject();
			c.addProperty("cardType", t[k]);
			c.addProperty("supportCardName", names != null ? names.split(",")[k] : CmasCardType.valueOf(t[k]).label);
			c.addProperty("demoCardUrl", demos != null ? demos.split(",")[k] : null);
			configs.add(c);
		}
		return configs;
	}

	private int cardCountLimit() {
		String limit = moduleConfig(CARD_MANAGEMENT, "limitCardCount");
		return limit == null ? 0 : Integer.parseInt(limit);
	}
}
