/*
 * Builds an Apache HttpClient whose https scheme uses this SSLSocketFactory subclass. Its sockets
 * come from a TLS context set up with TrustAllManager. createHttpClient registers plain http on
 * port 80 and https on 443 behind a thread-safe connection manager, with HTTP/1.1 and UTF-8
 * content. It falls back to a default client if any setup step throws. The superclass gets an
 * empty keystore, but both createSocket overrides use this class's own context instead.
 */
package com.rentano.jiukuaijiu.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class TrustAllSocketFactory extends SSLSocketFactory {
	/**
	 * Created with each instance; getInstance can throw NoSuchAlgorithmException, which the
	 * constructor declares.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	private TrustAllSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustAllManager trustAllManager = new TrustAllManager(this);
		// No key managers and default randomness; only the trust manager is customised.
		sslContext.init(null, new TrustManager[] { trustAllManager }, null);
	}

	public static HttpClient createHttpClient() {

		DefaultHttpClient client;

		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with a null stream and null password creates an empty keystore.
			trustStore.load(null, null);

			SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
			// Hostnames are checked with the browser-compatible rule, which lets a wildcard match
			// more than one subdomain level.
			sf.setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// The thread-safe manager lets the returned client serve several threads at once.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {
			// On any setup failure the caller still gets a client, with default schemes and
			// settings.
			client = new DefaultHttpClient();
		}

		return client;
	}

	public final Socket createSocket() throws IOException {
		// Returns an unconnected socket from this context; the Apache layer connects it later.
		return this.sslContext.getSocketFactory().createSocket();
	}

	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS over an existing socket. autoClose decides whether closing the TLS socket
		// also closes the one beneath it.
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}
}
