package app.resource.category;

/**
 * One entry of categories_<locale>.properties. The key starts as the entry's prefix and is
 * replaced by its repo_name when the file gives one; it names the category's puzzle repo.
 */
public class Category {

	private String key;
	private int id;
	private String name;
	private int price;
	private String icon;

	public void setKey(String key) {
		this.key = key;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getRepoName() {
		return key;
	}
}
