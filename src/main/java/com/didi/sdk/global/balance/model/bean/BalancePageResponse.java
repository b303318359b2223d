package com.didi.sdk.global.balance.model.bean;

import com.didi.sdk.fastframe.entity.RpcBase;

import java.util.List;

/**
 * The wallet's answer to the balance query: one account per currency, each with its balance and the way to top it
 * up.
 */
public class BalancePageResponse extends RpcBase {

    public Data data;

    public static class Data {
        public List<BalanceAccount> allEntries;
    }
}
