/*
 * Reads categories through CategoryRepository from the category file for a locale and checks the
 * repo names and their order. A locale with no file gives null rather than an empty list.
 */
package app.resource.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryRepositoryTest {

	@Test
	public void readsCategoriesInFileOrderUnderTheirRepoNames() {
		List<String> repos = new ArrayList<>();
		// Loads the categories for locale en.
		for (Category category : new CategoryRepository(RuntimeEnvironment.getApplication(), "en").getCategories()) {
			repos.add(category.getRepoName());
		}
		// "pictures" comes first in the file and names its repo; "animals" has none and keeps its prefix.
		assertEquals(Arrays.asList("puzzles", "animals"), repos);
	}

	@Test
	public void localeWithoutFileGivesNoCategories() {
		// No file exists for xx, so the result is null.
		assertNull(new CategoryRepository(RuntimeEnvironment.getApplication(), "xx").getCategories());
	}
}
