package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;

import java.util.List;

/** A page of popular users with the request it answers ("refresh" or "loadmore"). */
public class PopularListWrapBean {
    public List<UserBean> list;
    public String requestType;
    public PrevalentReq prevalentReq;

    public PopularListWrapBean(List<UserBean> list, String requestType, PrevalentReq prevalentReq) {
        this.list = list;
        this.requestType = requestType;
        this.prevalentReq = prevalentReq;
    }
}
