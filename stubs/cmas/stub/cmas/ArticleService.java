// Stands in for the CMAS server's ArticleService (mobi...cmas.api.CmasArticleService): the
// hospital's articles by category, type and classify, and the app-wide agreements.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;

public class ArticleService extends ServiceHandler {

	public JsonObject getArticleClassifyByModule(String moduleCode) {
		JsonArray classifies = new JsonArray();
		for (JsonElement e : list("classifies")) {
			if (moduleCode.equals(CmasStore.s(e.getAsJsonObject(), "moduleCode"))) {
				classifies.add(pick(e.getAsJsonObject(), "articleClassifyId", "articleClassifyName"));
			}
		}
		return result("classifies", classifies);
	}

	public JsonObject getArticleListByClassify(String articleClassifyId, Integer startIndex, Integer pageSize) {
		JsonArray headers = new JsonArray();
		for (JsonObject a : articles(this)) {
			if (articleClassifyId.equals(CmasStore.s(a, "classifyId"))) {
				headers.add(header(a));
			}
		}
		return result("articles", page(headers, startIndex, pageSize));
	}

	public JsonObject getArticleList(CmasArticleCategory articleCategory, Integer startIndex, Integer pageSize) {
		JsonArray headers = new JsonArray();
		for (JsonObject a : articles(this)) {
			if (category(a) == articleCategory) {
				headers.add(header(a));
			}
		}
		return result("articles", page(headers, startIndex, pageSize));
	}

	public JsonObject getArticleContentByCategory(CmasArticleCategory articleCategory) {
		for (JsonObject a : articles(this)) {
			if (category(a) == articleCategory) {
				return content(a);
			}
		}
		throw new Failure(9003001);
	}

	public JsonObject getArticleContent(String articleId, String widgetWidth, String widgetHeight) {
		for (JsonObject a : articles(this)) {
			if (articleId.equals(CmasStore.s(a, "articleId"))) {
				return content(a);
			}
		}
		throw new Failure(9002001);
	}

	public JsonObject getArticleContentByType(CmasArticleCategory articleCategory, CmasArticleType articleType) {
		for (JsonObject a : articles(this)) {
			if (category(a) == articleCategory && type(a) == articleType) {
				return content(a);
			}
		}
		throw new Failure(9005001);
	}

	/**
	 * The articles a caller sees, newest first: its hospital's, for categories bound to a hospital,
	 * and the app-wide ones (agreements) for the others.
	 */
	static java.util.List<JsonObject> articles(ServiceHandler call) {
		java.util.List<JsonObject> all = new java.util.ArrayList<>();
		for (JsonElement e : call.list("articles")) {
			if (category(e.getAsJsonObject()).belongHospital) {
				all.add(e.getAsJsonObject());
			}
		}
		for (JsonElement e : call.store.db.getAsJsonArray("articles")) {
			if (!category(e.getAsJsonObject()).belongHospital) {
				all.add(e.getAsJsonObject());
			}
		}
		all.sort((a, b) -> Integer.compare(CmasStore.i(a, "daysAgo"), CmasStore.i(b, "daysAgo")));
		return all;
	}

	static CmasArticleType type(JsonObject article) {
		return CmasArticleType.valueOf(CmasStore.s(article, "articleType"));
	}

	/** The category whose types list the article's type. */
	static CmasArticleCategory category(JsonObject article) {
		CmasArticleType type = type(article);
		for (CmasArticleCategory c : CmasArticleCategory.values()) {
			for (CmasArticleType t : c.types) {
				if (t == type) {
					return c;
				}
			}
		}
		throw new IllegalStateException("no category lists " + type);
	}

	static JsonObject header(JsonObject a) {
		JsonObject h = pick(a, "articleId", "articleType", "articleTitle", "subTitle", "authorId", "authorName");
		h.addProperty("articleCategory", category(a).name());
		String created = CmasStore.daysAgo(a).format(CmasStore.DATE) + " 09:00:00";
		h.addProperty("createFullDateTime", created);
		h.addProperty("modifyFullDateTime", created);
		return h;
	}

	/** CmasGetArticleContentResult. */
	static JsonObject content(JsonObject a) {
		JsonObject r = new JsonObject();
		r.add("articleHeader", header(a));
		r.addProperty("articleContent", CmasStore.s(a, "content"));
		return r;
	}
}
