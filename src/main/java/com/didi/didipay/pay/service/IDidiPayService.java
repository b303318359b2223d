package com.didi.didipay.pay.service;

/** The pay service that the registry names (DidiPayServiceImpl); nothing in the tree calls a member of it. */
public interface IDidiPayService {
}
