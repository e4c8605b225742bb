/*
 * Wraps a single text, used for both knowledge titles and bodies.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.data;

/**
 * 一条地铁小知识的标题或正文
 */
public class Zhishi {
	private final String title;

	public Zhishi(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
