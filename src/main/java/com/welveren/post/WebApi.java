/*
 * Sends a URL-encoded form as a UTF-8 POST to Contant.url and returns the reply body, or null if
 * anything throws. Each map entry becomes key=value, joined by '&' in the map's iteration order.
 */
package com.welveren.post;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单方式提交到 Contant.url
 */
public class WebApi {

	public static String doPost(Map<String, String> param) {
		try {
			StringBuilder body = new StringBuilder();
			for (String key : param.keySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.get(key), "UTF-8"));
			}

			HttpURLConnection conn = (HttpURLConnection) new URL(Contant.url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder result = new StringBuilder();
			String line;
			// readLine drops line breaks, so a reply of several lines comes back joined into one
			// line.
			while ((line = reader.readLine()) != null) {
				result.append(line);
			}
			reader.close();
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
