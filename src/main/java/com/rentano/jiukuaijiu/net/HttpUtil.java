/*
 * Wraps Apache HttpClient for one-shot GET and form POST requests. Each call builds a fresh
 * DefaultHttpClient with its own connect and read timeouts and runs the request. It reduces the
 * outcome to a String: the body on 200, a status label for any other code, and null (or "" for
 * httpGetWithQuery) when the request throws or a 200 has no entity. Form fields arrive as a List
 * of Parameter objects converted by toNameValuePairs. Callers can tell an error label from a body
 * only by its prefix.
 */
package com.rentano.jiukuaijiu.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.rentano.jiukuaijiu.model.Parameter;

public final class HttpUtil {
	/**
	 * Converts each Parameter to a BasicNameValuePair in list order. Every element must be a
	 * Parameter, or the cast throws ClassCastException, which the callers' catch blocks absorb.
	 */
	private static List toNameValuePairs(List formData) {
		List newForm = new ArrayList();
		for (int i = 0; i < formData.size(); i++) {
			Parameter param = (Parameter) formData.get(i);
			BasicNameValuePair newParam = new BasicNameValuePair(
					param.getName(), param.getValue());
			newForm.add(newParam);
		}
		return newForm;
	}

	public static String httpGet(String urlString) {
		String statu = null;
		try {
			HttpParams params = new BasicHttpParams();
			int connectionTimeout = 3000;
			int socketTimeout = 5000;
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			HttpClient httpClient = new DefaultHttpClient(params);
			HttpGet httpGet = new HttpGet(urlString);
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			// A non-200 code is returned as text, not null; e.g. a 404 gives "statu：404" with a
			// full-width colon.
			if (status == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					statu = EntityUtils.toString(entity);
					return statu;
				}
			} else {
				statu = "statu：" + status;
				return statu;
			}
		} catch (Exception e) {
			// Any network or read exception is printed, and the method falls through to return
			// null.
			e.printStackTrace();
		}
		return statu;
	}

	/**
	 * Works like httpGet, but appends "?" and the query when the query is non-empty. It uses a
	 * 5000 ms connect timeout and returns "" instead of null on failure. The query is appended as
	 * given, so it must already be URL-encoded; e.g. "a.com/x" with "id=3" requests
	 * "a.com/x?id=3".
	 */
	public static String httpGetWithQuery(String urlString, String query) {
		String statu = "";
		try {
			if (query != null && !query.equals("")) {
				urlString = urlString + "?" + query;
			}
			HttpParams params = new BasicHttpParams();
			int connectionTimeout = 5000;
			int socketTimeout = 5000;
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			HttpClient httpClient = new DefaultHttpClient(params);
			HttpGet httpGet = new HttpGet(urlString);
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					statu = EntityUtils.toString(entity);
					return statu;
				}
			} else {
				statu = "statu：" + status;
				return statu;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statu;
	}

	/**
	 * Sends formData as a UTF-8 url-encoded body. formData must not be null, since size() is read
	 * first. An empty list still sets an empty body, because size() >= 0 holds for every list.
	 * Non-200 replies come back as "status ：" plus the code, spelled differently from the GET
	 * methods.
	 */
	public static String httpPostForm(String urlString, List formData) {
		String statu = null;
		try {
			HttpParams params = new BasicHttpParams();
			int connectionTimeout = 3000;
			int socketTimeout = 5000;
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			HttpClient httpClient = new DefaultHttpClient(params);
			HttpPost httpPost = new HttpPost(urlString);
			if (formData.size() >= 0) {
				List nameValuePairs = toNameValuePairs(formData);
				UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(
						nameValuePairs, HTTP.UTF_8);
				httpPost.setEntity(entityRequest);
			}
			HttpResponse response = httpClient.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					statu = EntityUtils.toString(entity);
					return statu;
				}
			} else {
				statu = "status ：" + status;
				return statu;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statu;
	}

	/**
	 * Behaves exactly like httpPostForm, with the same timeouts, the same body and return rules,
	 * and a plain DefaultHttpClient; it does not go through TrustAllSocketFactory.
	 */
	public static String httpPostSecure(String urlString, List formData) {
		String statu = null;
		try {
			HttpParams params = new BasicHttpParams();
			int connectionTimeout = 3000;
			int socketTimeout = 5000;
			HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			HttpClient httpClient = new DefaultHttpClient(params);
			HttpPost httpPost = new HttpPost(urlString);
			if (formData.size() >= 0) {
				List nameValuePairs = toNameValuePairs(formData);
				UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(
						nameValuePairs, HTTP.UTF_8);
				httpPost.setEntity(entityRequest);
			}
			HttpResponse response = httpClient.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					statu = EntityUtils.toString(entity);
					return statu;
				}
			} else {
				statu = "status ：" + status;
				return statu;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statu;
	}
}
