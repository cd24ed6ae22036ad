// Stand-in for afinal's net.tsz.afinal.FinalHttp: HTTP get and post on a background thread, answered on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
	static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
		Thread thread = new Thread(runnable, "afinal");
		thread.setDaemon(true);
		return thread;
	});
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		request(url, null, callBack);
	}

	/** Posts the params as AjaxParams.writeTo writes them. */
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		request(url, params == null ? new AjaxParams() : params, callBack);
	}

	@SuppressWarnings("unchecked")
	private void request(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		final AjaxCallBack<Object> answer = (AjaxCallBack<Object>) callBack;
		// Only onSuccess or onFailure is called here, posted to the main thread; this stub never
		// calls the callback's onStart or onLoading, unlike afinal, which reports the start of the
		// request and its progress as well.
		EXECUTOR.execute(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(ascii(url)).openConnection();
				if (params != null) {
					connection.setDoOutput(true);
					params.writeTo(connection);
				}
				int status = connection.getResponseCode();
				if (status >= 300) {
					String message = status + " " + connection.getResponseMessage();
					MAIN.post(() -> answer.onFailure(new IOException(message), status, message));
					return;
				}
				String body;
				try (InputStream in = connection.getInputStream()) {
					body = new String(readAll(in), StandardCharsets.UTF_8);
				}
				MAIN.post(() -> answer.onSuccess(body));
			} catch (IOException e) {
				MAIN.post(() -> answer.onFailure(e, 0, e.getMessage()));
			}
		});
	}

	/** The url with its non-ASCII characters percent-encoded in UTF-8, as afinal's HTTP client sends it. */
	static String ascii(String url) {
		StringBuilder sent = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			sent.append(b < 0 ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
		}
		return sent.toString();
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
