package com.didi.security.wireless.adapter;

/** The request signer under the name that the older HTTP stack registers; it signs as SignInterceptorRabbit does. */
public class SignInterceptor extends SignInterceptorRabbit {
}
