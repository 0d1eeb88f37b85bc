// Replacement for the shop's server (www.bargain-shop.example) and the Qzone share API
// (graph.qq.com/share/add_share): neither can be had here. It keeps its own data (data.txt beside
// this file) and state, listens on 127.0.0.1 port 80 and, with TLS, 443, and answers what the app
// sends, computed from them. Run it alone with its main method.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Loads tab-separated records once into the catalog fields, then answers every request through one
 * handler shared by the plain and TLS listeners. The handler drops an optional /mobile/c_mobile/
 * prefix and dispatches on the first path segment. Further arguments come from later segments or
 * from the urlencoded body, and JSON is assembled by hand through json and productList. All reads
 * and writes of the shared maps and lists happen while holding this object's lock, so exchanges on
 * the cached thread pools never interleave their updates. Headers and body are sent only after the
 * lock is released, and start must have run before stop.
 */
public class ShopServer {
	static final String HOST = "http://www.bargain-shop.example";
	/**
	 * Products per page in productList: page 1 holds items 0 to 9, page 3 holds items 20 to 29.
	 */
	static final int PAGE_SIZE = 10;

	// data
	public final Map<String, String> categories = new LinkedHashMap<>();
	// catalog, id, category, title, price, old_price, sold, is_new
	public final List<String[]> products = new ArrayList<>();
	/**
	 * Each row is id, name and URL in that order, and the icon URL is built from the id.
	 */
	public final List<String[]> apps = new ArrayList<>();
	public final List<String> secrets = new ArrayList<>();
	/**
	 * Filled from the "version" record, and a later such record overwrites an earlier one.
	 */
	public int version;
	public int isremind;
	public String versionName;
	public String description;
	public String apkUrl;
	public String pushNumber;
	public String welcomeImage;

	// state
	public final Map<String, Integer> visits = new HashMap<>();
	/**
	 * Keyed by the uid form field, so a repeated go_insert replaces the whole earlier form.
	 */
	public final Map<String, Map<String, String>> users = new HashMap<>();
	/**
	 * Maps a uid to product ids in the order they were added, without duplicates.
	 */
	public final Map<String, List<String>> collects = new HashMap<>();
	public final Map<String, Integer> points = new HashMap<>();
	/**
	 * Holds uid|action|date keys, so each uid earns at most one point per action per local day.
	 * Entries are only ever added.
	 */
	final Set<String> pointDays = new HashSet<>();
	public final List<Map<String, String>> devices = new ArrayList<>();
	public final List<Map<String, String>> shares = new ArrayList<>();

	private HttpServer http;
	private HttpsServer https;

	public ShopServer(String dataFile) throws IOException {
		// Blank lines and lines starting with # are skipped. Any other line must start with a
		// known tag, or the constructor throws IOException.
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t");
			switch (f[0]) {
			case "category" -> categories.put(f[1], f[2]);
			// The tag is dropped, so index 0 is the catalog, matching the layout noted above
			// products.
			case "product" -> products.add(java.util.Arrays.copyOfRange(f, 1, f.length));
			case "app" -> apps.add(java.util.Arrays.copyOfRange(f, 1, f.length));
			case "secret" -> secrets.add(f[1]);
			case "push" -> pushNumber = f[1];
			case "welcome" -> welcomeImage = f[1];
			case "version" -> {
				version = Integer.parseInt(f[1]);
				isremind = Integer.parseInt(f[2]);
				versionName = f[3];
				description = f[4];
				// Because the URL is derived from versionName, the apk case serves only this exact
				// path.
				apkUrl = HOST + "/apk/jiukuaijiu-" + versionName + ".apk";
			}
			default -> throw new IOException("unknown record " + f[0]);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		// The path is resolved against the working directory.
		new ShopServer("stubs/server/data.txt").start();
		System.out.println("shop server replacement on 127.0.0.1:80 and :443");
	}

	public void start() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		// The PKCS12 file and its password are taken from the trust-store properties, with
		// defaults. They supply the server's own key, so the same password must unlock both the
		// store and the key.
		String keyStore = System.getProperty("javax.net.ssl.trustStore", "target/server.p12");
		String password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			store.load(in, password.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		// No trust managers are given, so clients are not asked for certificates. The null random
		// source selects the default one.
		ssl.init(keys.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", this::handle);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		// The body is read for every method. A GET yields an empty string and therefore an empty
		// form.
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		byte[] body;
		String type = "text/html; charset=utf-8";
		synchronized (this) {
			// For example, /mobile/c_mobile/index/0/2/1 becomes [index, 0, 2, 1], and /img/5/a.png
			// becomes [img, 5, a.png].
			String[] p = path.replaceFirst("^/mobile/c_mobile/", "/").substring(1).split("/");
			switch (p[0]) {
			// Path format is index/catalog/page/category: products are filtered by catalog first,
			// then by category inside productList.
			case "index" -> body = text(productList(catalog(p[1]), Integer.parseInt(p[2]), p[3]));
			case "get_sort" -> body = text(json(categories));
			// The objects are joined by commas without surrounding brackets, unlike the apps
			// reply.
			case "get_secret" -> {
				List<String> objects = new ArrayList<>();
				for (String secret : secrets) {
					objects.add(json(Map.of("secret", secret)));
				}
				body = text(String.join(",", objects));
			}
			// Each id is "0" when that catalog has no products.
			case "fetch_id" -> body = text(json(Map.of("nine_id", newestId("0"), "nineteen_id", newestId("1"),
					"free_id", newestId("2"))));
			case "get_version" -> {
				Map<String, String> v = new LinkedHashMap<>();
				v.put("version", "" + version);
				v.put("isremind", "" + isremind);
				v.put("name", versionName);
				v.put("url", apkUrl);
				v.put("description", description);
				body = text(json(v));
			}
			case "apps" -> {
				List<String> objects = new ArrayList<>();
				for (String[] app : apps) {
					Map<String, String> a = new LinkedHashMap<>();
					a.put("id", app[0]);
					a.put("app_name", app[1]);
					a.put("app_img", HOST + "/img/app" + app[0] + "/icon.png");
					a.put("app_url", app[2]);
					objects.add(json(a));
				}
				body = text("[" + String.join(",", objects) + "]");
			}
			case "fetch_url" -> body = text(HOST + "/wel/" + welcomeImage);
			case "fetch_android_pnk" -> body = text(pushNumber);
			case "mobile_information" -> {
				devices.add(form);
				body = text("0");
			}
			case "go_insert" -> {
				users.put(form.get("uid"), form);
				body = text("0");
			}
			case "go_collect_insert" -> {
				// shopping_id is comma-separated. For example, "3,5,3" on an empty list stores 3
				// and 5 once each.
				List<String> ids = collects.computeIfAbsent(form.get("uid"), k -> new ArrayList<>());
				for (String id : form.get("shopping_id").split(",")) {
					if (!ids.contains(id)) {
						ids.add(id);
					}
				}
				body = text("0");
			}
			case "fetch_collect" -> {
				List<String[]> collected = new ArrayList<>();
				// Path format is fetch_collect/uid/page. Stored ids are mapped back to products,
				// and an id absent from the catalog makes product throw. Category "1" disables the
				// category filter.
				for (String id : collects.getOrDefault(p[1], Collections.emptyList())) {
					collected.add(product(id));
				}
				body = text(productList(collected, Integer.parseInt(p[2]), "1"));
			}
			// Replies "0" when the id was removed, and "1" when the uid has no list or the list
			// lacks that id.
			case "go_delete_collect" -> body = text(collects.getOrDefault(p[1], new ArrayList<>()).remove(p[2]) ? "0" : "1");
			// Both actions add to one counter but use separate day keys. A login and a share on
			// the same day give 2 points, and a second login that day replies "1".
			case "add_login_point", "add_share_point" -> {
				String uid = form.get("uid");
				if (pointDays.add(uid + "|" + p[0] + "|" + LocalDate.now())) {
					points.merge(uid, 1, Integer::sum);
					body = text("0");
				} else {
					body = text("1");
				}
			}
			// An unknown uid reads as 0 points.
			case "get_uesr_point" -> body = text("" + points.getOrDefault(form.get("uid"), 0));
			case "cindex" -> {
				// For example, cindex/x/42 increments visits for "42".
				visits.merge(p[2], 1, Integer::sum);
				body = text("0");
			}
			case "share" -> {
				shares.add(form);
				// This fixed success reply is sent whatever the form contains.
				body = text("<?xml version=\"1.0\" encoding=\"utf-8\"?><data><ret>0</ret><msg>ok</msg></data>");
				type = "text/xml; charset=utf-8";
			}
			case "img", "wel" -> {
				// Any img or wel path gets an image, and the same path always yields the same
				// colour.
				body = png(path);
				type = "image/png";
			}
			case "apk" -> {
				// Any other path under apk gets a 404.
				if (!path.equals(new java.net.URL(apkUrl).getPath())) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				body = text("APK " + versionName + " " + description);
				type = "application/vnd.android.package-archive";
			}
			default -> {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			}
		}
		// These headers and the body are sent outside the lock, so slow clients do not hold up
		// other requests.
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Keeps the products in data order whose index 0 equals the argument.
	 */
	private List<String[]> catalog(String catalog) {
		List<String[]> list = new ArrayList<>();
		for (String[] product : products) {
			if (product[0].equals(catalog)) {
				list.add(product);
			}
		}
		return list;
	}

	/**
	 * Returns the first product whose id matches, or throws IllegalArgumentException.
	 */
	private String[] product(String id) {
		for (String[] product : products) {
			if (product[1].equals(id)) {
				return product;
			}
		}
		throw new IllegalArgumentException("no product " + id);
	}

	/**
	 * Takes the numeric maximum of the ids, which must parse as int. For example, ids 7, 12 and 9
	 * give "12", and an empty catalog gives "0".
	 */
	private String newestId(String catalog) {
		int newest = 0;
		for (String[] product : catalog(catalog)) {
			newest = Math.max(newest, Integer.parseInt(product[1]));
		}
		return "" + newest;
	}

	// one page of the products in category (1 is all), as JSON objects joined by commas
	private static String productList(List<String[]> list, int page, String category) {
		List<String> objects = new ArrayList<>();
		for (String[] product : list) {
			if (category.equals("1") || product[2].equals(category)) {
				Map<String, String> o = new LinkedHashMap<>();
				o.put("id", product[1]);
				o.put("title", product[3]);
				o.put("click_url", HOST + "/item/" + product[1]);
				o.put("img_url", HOST + "/img/" + product[1] + "/a.png");
				o.put("mimg_url", HOST + "/img/" + product[1] + "/b.png");
				o.put("sold", product[6]);
				o.put("price", product[4]);
				o.put("old_price", product[5]);
				o.put("is_new", product[7]);
				objects.add(json(o));
			}
		}
		// With 23 matches, page 3 yields items 20 to 22, and page 4 starts at min(30, 23) = 23,
		// giving an empty string. Page must be at least 1, because page 0 gives a negative start
		// and subList throws.
		int from = Math.min((page - 1) * PAGE_SIZE, objects.size());
		return String.join(",", objects.subList(from, Math.min(from + PAGE_SIZE, objects.size())));
	}

	/**
	 * Only backslashes and quotes in values are escaped. Keys are inserted as they are, and a null
	 * value throws.
	 */
	private static String json(Map<String, String> map) {
		List<String> pairs = new ArrayList<>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			pairs.add("\"" + e.getKey() + "\":\"" + e.getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
		}
		return "{" + String.join(",", pairs) + "}";
	}

	/**
	 * Pairs without "=" or with an empty name are dropped, and a repeated name keeps its last
	 * value. For example, "a=1&b&=2" gives {a=1}.
	 */
	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static byte[] text(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	// a small solid image whose colour follows the path
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		// The hue comes from the low 8 bits of the path's hash, so there are 256 possible colours.
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
