package com.didi.oil.location;

import com.didi.energy.location.CityBean;

import java.util.List;

/**
 * The coordinate lookup's answer: errno (0 for success), errmsg, and the cities that hold the position (the first is
 * the one used).
 */
public class RpcLBSResultWrapper {
    public int errno;
    public String errmsg;
    public List<CityBean> data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<CityBean> getData() {
        return data;
    }
}
