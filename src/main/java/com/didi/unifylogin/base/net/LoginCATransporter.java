/*
 * Supplies socket and TLS objects through the DebugLogView interface. The trust manager and SSL
 * socket factory come from the MapSettings singleton only while HostConfig reports a custom host
 * as enabled, and are null otherwise.
 */
package com.didi.unifylogin.base.net;

import app.login.config.HostConfig;

import ext.net.http.transport.DebugLogView;

import tls.MapSettings;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class LoginCATransporter implements DebugLogView {

	/**
	 * This is read again on every call, so a change to the host setting takes effect on the next
	 * lookup.
	 */
	private boolean useSecureTransport() {
		return HostConfig.isCustomHostEnabled();
	}

	@Override
	public SocketFactory getSocketFactory() {
		return SocketFactory.getDefault();
	}

	@Override
	public TrustManager getTrustManager() {
		return useSecureTransport() ? MapSettings.getInstance().getTrustManager() : null;
	}

	@Override
	public SSLSocketFactory getSslSocketFactory() {
		return useSecureTransport() ? MapSettings.getInstance().getSslSocketFactory() : null;
	}

	@Override
	public HostnameVerifier getHostnameVerifier() {
		return null;
	}
}
