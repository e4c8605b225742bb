/*
 * Handles two network tasks. displayImage hands a URL to the shared ImageLoader, which must be
 * configured first. get performs a blocking GET and returns the body decoded as UTF-8.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.utile;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 网络：GET 取文本，图片交给 MyApp 初始化的 Universal Image Loader
 */
public class HttpUtil {

	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** 不可在主线程调用 */
	public static String get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try {
			// Any status other than 200 throws IOException; the 5 s connect and read timeouts also
			// surface as IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			// Disconnects on both success and failure.
			conn.disconnect();
		}
	}
}
