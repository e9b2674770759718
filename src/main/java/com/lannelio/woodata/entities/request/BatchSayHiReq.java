package com.lannelio.woodata.entities.request;

import java.util.List;

/** Greets every user of the list at once. */
public class BatchSayHiReq {
    public List<String> userStringIdList;

    public BatchSayHiReq(List<String> userStringIdList) {
        this.userStringIdList = userStringIdList;
    }
}
