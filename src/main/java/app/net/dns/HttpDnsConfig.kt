/*
 * Settings passed to HttpDns.init; url and okHttpClient have no defaults.
 */
package app.net.dns

import okhttp3.OkHttpClient

class HttpDnsConfig(val apolloName: String = "", val uid: String = "", val url: String, val preHost: List<String> = ArrayList(), val okHttpClient: OkHttpClient)
