/*
 * Turns server JSON strings into model objects: a product list, a map of auth fields, an array of
 * secret values, a 2D grid of category key/value pairs and a list of app entries. Each parser
 * catches its exceptions, prints them and returns what it has built so far. A malformed reply
 * therefore yields a partial, empty or null result rather than an exception. parseCommodities
 * reads AppConfig.isHorizontal to choose which image URL to keep.
 */
package com.rentano.jiukuaijiu.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.KeyValue;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.model.UpdateInfo;

public final class JsonParser {
	/**
	 * Stored but never read.
	 */
	@SuppressWarnings("unused")
	private Context context;

	public JsonParser(Context context) {
		this.context = context;
	}

	/**
	 * @param jsonString
	 *            商品总json
	 * @return 商品数组列表
	 */
	public static ArrayList parseCommodities(String jsonString) {
		// Expects {"commodtity": {"commodtitys": [...]}}. Entries that are not objects, or are
		// empty, are skipped. A missing field in any item ends the loop, keeping only the items
		// before it.
		ArrayList commodtitys = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject jsonObject2 = jsonObject.getJSONObject("commodtity");
			JSONArray array = jsonObject2.getJSONArray("commodtitys");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = (JSONObject) array.opt(i);
				if (object != null && object.length() > 0) {
					Product commodtity = new Product();
					commodtity.setId(object.getString("id"));
					commodtity.setTitle(object.getString("title"));
					commodtity.setUrl(object.getString("click_url"));

					System.out.println("GConfig.isHorizontal : "
							+ AppConfig.isHorizontal);
					// Horizontal layouts take mimg_url; all others take img_url.
					if (AppConfig.isHorizontal) {

						commodtity.setImage(object.getString("mimg_url"));
					} else {

						commodtity.setImage(object.getString("img_url"));
					}
					commodtity.setSaled(object.getString("sold"));
					commodtity.setPrice(object.getString("price"));
					commodtity.setOldprice(object.getString("old_price"));
					commodtity.setUpload(object.getString("is_new"));
					commodtitys.add(commodtity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commodtitys;
	}

	/**
	 * Copies eight required string fields into a map in a fixed order. If one is missing, parsing
	 * stops there and the map holds only the fields before it; e.g. a reply without pf yields only
	 * ret and pay_token.
	 */
	public static HashMap parseAuthResult(String jsonString) {
		HashMap successMap = new HashMap();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			successMap.put("ret", jsonObject.getString("ret"));
			successMap.put("pay_token", jsonObject.getString("pay_token"));
			successMap.put("pf", jsonObject.getString("pf"));
			successMap.put("expires_in", jsonObject.getString("expires_in"));
			successMap.put("openid", jsonObject.getString("openid"));
			successMap.put("pfkey", jsonObject.getString("pfkey"));
			successMap.put("msg", jsonObject.getString("msg"));
			successMap
					.put("access_token", jsonObject.getString("access_token"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return successMap;
	}

	public static String[] parseSecrets(String jsonString) {
		String[] secrets = null;
		// The input is wrapped as {'secrct': [ ... ]}, so it must be a comma-separated list of
		// objects without brackets; e.g. {"secret":"a"},{"secret":"b"} becomes a two-element
		// array. String.valueOf turns a null input into the text "null".
		StringBuilder builder = new StringBuilder(String.valueOf(jsonString));
		String preffix = "{'secrct': [";
		String suffix = " ]}";
		builder.insert(0, preffix);
		builder.append(suffix);
		String correct = builder.toString();
		try {
			JSONObject jsonObject = new JSONObject(correct);
			JSONArray array = jsonObject.getJSONArray("secrct");
			// Slots for entries that are not objects, or are empty, stay null. A syntax error
			// before this line leaves the whole result null.
			secrets = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) array.opt(i);
				if (jsonObject2 != null && jsonObject2.length() > 0) {
					secrets[i] = jsonObject2.getString("secret");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return secrets;
	}

	public static KeyValue[][] parseCategories(String json) {
		JSONObject jsonObject;
		KeyValue[][] parsed = null;
		try {
			ArrayList tempList = new ArrayList();
			jsonObject = new JSONObject(json);
			System.out.println("jsonObject:" + jsonObject);
			int totalCount = jsonObject.length();
			// Rows hold five cells each. With totalCount keys there are totalCount + 1 items,
			// counting the fixed first entry, and (totalCount + 1) / 5 + 1 rows always leaves
			// room; e.g. 7 keys give 8 items and 8 / 5 + 1 = 2 rows, or 10 cells.
			parsed = new KeyValue[(totalCount + 1) / 5 + 1][5];
			Iterator keys = jsonObject.keys();
			// Step 0 puts the fixed key "1" entry at [0][0], and step 1 puts the first JSON key at
			// [0][1]. Later steps collect the remaining keys into tempList in iteration order.
			// With no keys, only step 0 runs and [0][1] stays null.
			for (int i = 0; i < totalCount + 1; i++) {
				if (i == 0) {
					KeyValue keyValue = new KeyValue();
					keyValue.setKey("1");
					keyValue.setValue("全部分类");
					parsed[0][0] = keyValue;
				} else if (i == 1) {
					String key = (String) keys.next();
					String s = jsonObject.getString(key);
					KeyValue tempValue = new KeyValue();
					tempValue.setKey(key);
					tempValue.setValue(s);
					parsed[0][1] = tempValue;
				} else {
					if (keys.hasNext()) {
						String key = (String) keys.next();
						String s = jsonObject.getString(key);
						KeyValue keyValue = new KeyValue();
						keyValue.setKey(key);
						keyValue.setValue(s);
						tempList.add(keyValue);
					}
				}
			}
			int count = tempList.size();
			// Fills every cell except the first two, taking tempList from its end, so later keys
			// come first. Once the list runs out, the remaining cells get a blank KeyValue instead
			// of null; e.g. keys a, b, c give [0][1]=a, [0][2]=c, [0][3]=b and a blank [0][4].
			for (int i = 0; i < parsed.length; i++) {
				for (int j = 0; j < parsed[i].length; j++) {
					if (i == 0 && j == 0) {
						continue;
					}
					if (i == 0 && j == 1) {
						continue;
					}
					KeyValue keyValue = new KeyValue();
					if (count > 0) {
						keyValue = (KeyValue) tempList.get(--count);
					}
					parsed[i][j] = keyValue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any error replaces the grid with an empty 0x0 array rather than null.
			parsed = new KeyValue[0][0];
		}
		return parsed;
	}

	/**
	 * Parses a top-level JSON array of app objects into UpdateInfo records. A missing field throws
	 * JSONException and ends parsing, keeping the entries read so far.
	 */
	public static List parseApps(String jsonString) {
		List appList = new ArrayList();
		JSONArray array;
		try {
			array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = (JSONObject) array.opt(i);
				if (jsonObject != null) {
					UpdateInfo app = new UpdateInfo();
					String id = jsonObject.getString("id");
					String name = jsonObject.getString("app_name");
					String image = jsonObject.getString("app_img");
					String url = jsonObject.getString("app_url");
					// Fields map as follows: id to version, app_name to url, app_img to title and
					// app_url to description. Readers of these UpdateInfo objects must use the
					// same mapping.
					app.setVersion(id);
					app.setUrl(name);
					app.setTitle(image);
					app.setDescription(url);
					appList.add(app);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return appList;
	}
}
