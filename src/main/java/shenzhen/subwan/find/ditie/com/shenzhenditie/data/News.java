/*
 * Holds one notice as NewsManager parses it: the title plus the paragraph and image arrays, either
 * of which is null when the JSON omits it.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.data;

/**
 * 一条地铁公告：标题、正文段落和图片地址（可为 null）
 */
public class News {
	private final String title;
	private final String[] content;
	private final String[] bitmap_url;

	public News(String title, String[] content, String[] bitmap_url) {
		this.title = title;
		this.content = content;
		this.bitmap_url = bitmap_url;
	}

	public String getTitle() {
		return title;
	}

	public String[] getContent() {
		return content;
	}

	public String[] getBitmap_url() {
		return bitmap_url;
	}
}
