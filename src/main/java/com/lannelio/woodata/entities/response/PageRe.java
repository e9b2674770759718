package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.request.PageReq;

/**
 * One page of a list: the request that asked for it and the response it got.
 */
public class PageRe<T> {
    private PageReq pageReq;
    private T response;

    public PageRe(PageReq pageReq, T response) {
        this.pageReq = pageReq;
        this.response = response;
    }

    public PageReq getPageReq() {
        return pageReq;
    }

    public PageRe<T> setPageReq(PageReq pageReq) {
        this.pageReq = pageReq;
        return this;
    }

    public T getResponse() {
        return response;
    }

    public PageRe<T> setResponse(T response) {
        this.response = response;
        return this;
    }
}
