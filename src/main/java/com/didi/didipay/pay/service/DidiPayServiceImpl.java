package com.didi.didipay.pay.service;

/** The registry's IDidiPayService provider. */
public class DidiPayServiceImpl implements IDidiPayService {
}
