// Stands in for the CMAS server's HospitalService (mobi...cmas.api.CmasHospitalService): the
// hospitals, their modules with advance configs, banners, and the modules' introductions.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;

public class HospitalService extends ServiceHandler {

	public JsonObject getHospitalDetail(String hospitalCode) {
		JsonObject h = store.hospital(hospitalCode);
		if (h == null) {
			throw new Failure(HOSPITAL_NOT_FOUND);
		}
		JsonObject r = new JsonObject();
		r.add("hospital", config(h));
		JsonArray modules = new JsonArray();
		java.util.Map<String, Integer> index = new java.util.HashMap<>();
		for (JsonElement e : CmasStore.arr(h, "modules")) {
			// [code, name, type, position, {configCode: value, "subModule/configCode": value}]
			JsonArray t = e.getAsJsonArray();
			JsonObject m = new JsonObject();
			m.addProperty("moduleCode", t.get(0).getAsString());
			m.addProperty("moduleName", t.get(1).getAsString());
			m.addProperty("moduleType", t.get(2).getAsString());
			m.addProperty("position", t.get(3).getAsString());
			m.addProperty("modulePosition", t.get(3).getAsString());
			m.addProperty("positionGroup", 1);
			m.addProperty("positionIndex", index.merge(t.get(3).getAsString(), 1, Integer::sum));
			JsonArray configs = new JsonArray();
			if (t.size() > 4) {
				for (Map.Entry<String, JsonElement> c : t.get(4).getAsJsonObject().entrySet()) {
					String[] key = c.getKey().split("/");
					JsonObject config = new JsonObject();
					config.addProperty("subModuleCode", key.length > 1 ? key[0] : null);
					config.addProperty("configCode", key[key.length - 1]);
					config.addProperty("configValue", c.getValue().getAsString());
					configs.add(config);
				}
			}
			m.add("advanceConfigs", configs);
			modules.add(m);
		}
		r.add("modules", modules);
		r.addProperty("onlyHospitalIntroduce", CmasStore.b(h, "onlyHospitalIntroduce"));
		JsonArray images = new JsonArray();
		for (JsonElement url : CmasStore.arr(h, "imageUrls")) {
			images.add(store.downloadUrl + url.getAsString());
		}
		r.add("imageUrls", images);
		return r;
	}

	public JsonObject getHospitalList(CmasHospitalVisibility... visibilities) {
		JsonArray hospitals = new JsonArray();
		for (JsonElement e : store.db.getAsJsonArray("hospitals")) {
			if (Arrays.asList(visibilities).contains(CmasHospitalVisibility.valueOf(CmasStore.s(e.getAsJsonObject(), "visibility")))) {
				hospitals.add(config(e.getAsJsonObject()));
			}
		}
		return result("hospitals", hospitals);
	}

	/** 3001 when no introduction type exists for the module, 3002 when the hospital has not written it. */
	public JsonObject getModuleIntroduce(String moduleCode) {
		for (CmasArticleType t : CmasArticleCategory.HOSPITAL_MODULE_INTRODUCE.types) {
			if (t.getModuleCode().equals(moduleCode)) {
				for (JsonObject a : ArticleService.articles(this)) {
					if (ArticleService.type(a) == t) {
						return ArticleService.content(a);
					}
				}
				throw new Failure(3002);
			}
		}
		throw new Failure(3001);
	}

	static JsonObject config(JsonObject h) {
		return pick(h, "hospitalCode", "hospitalName", "hospitalAbbreviation");
	}
}
