/*
 * Builds category lists from a per-locale properties asset, such as categories_en.properties for
 * locale "en". The lists are cached in a static map keyed by locale and shared by every instance.
 */
package app.resource.category;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import app.puzzle.OrderedProperties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryRepository {

	private static Map<String, List<Category>> categoriesCache = new HashMap<>();

	private Context context;
	private String locale;

	public CategoryRepository(Context context, String locale) {
		this.context = context;
		this.locale = locale;
	}

	private List<Category> loadCategories() {
		OrderedProperties props = new OrderedProperties();
		AssetManager amgr = context.getAssets();
		Map<String, Category> map = new LinkedHashMap<>();
		String localePropertiesFile = "categories" + "_" + locale + ".properties";
		try (InputStream in = amgr.open(localePropertiesFile)) {
			props.load(in);
			for (Object keyObject : props.getOrderedKeys()) {
				String key = (String) keyObject;
				String value = (String) props.get(key);
				// Keys group by the text before the first dot, so "sports.id=4" and
				// "sports.name=Sports" fill one Category with id 4 and name Sports. A key without
				// a dot makes indexOf return -1, substring then throws, and the whole load returns
				// null.
				String prefix = key.substring(0, key.indexOf("."));

				Category category = map.get(prefix);

				if (category == null) {
					category = new Category();
					category.setKey(prefix);
					map.put(prefix, category);
				}

				if (key.endsWith(".id")) {
					category.setId(Integer.parseInt(value));
				}
				if (key.endsWith(".name")) {
					category.setName(value);
				}

				if (key.endsWith(".price")) {
					category.setPrice(Integer.parseInt(value));
				}

				if (key.endsWith(".icon")) {
					category.setIcon(value);
				}

				// A repo_name value replaces the key taken from the prefix, but the map stays
				// keyed by the prefix.
				if (key.endsWith(".repo_name")) {
					category.setKey(value);
				}
			}
			// The LinkedHashMap keeps categories in the order their prefixes first appear.
			return new ArrayList<>(map.values());
		} catch (Exception e) {
			Log.e("WTW", "Error while loading categories: " + localePropertiesFile, e);
		}
		return null;
	}

	public List<Category> getCategories() {
		List<Category> categories = categoriesCache.get(locale);

		// A failed load stores null, which this check treats as a miss, so the next call reads the
		// file again.
		if (categories == null) {
			categories = loadCategories();
			categoriesCache.put(locale, categories);
		}

		return categories;
	}

}
