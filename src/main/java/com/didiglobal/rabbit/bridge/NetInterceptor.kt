package com.didiglobal.rabbit.bridge

import okhttp3.Interceptor

/**
 * An interceptor that belongs on Rabbit's network chain: the interceptor registry puts the registered ones
 * that are NetInterceptors among its proxy interceptors, the others among its network interceptors.
 */
interface NetInterceptor : Interceptor
