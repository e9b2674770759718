package com.lannelio.woodata.entities.request;

/**
 * Paging of a list request: the page number, from 1, and the page size.
 */
public class PageReq {
    public int pageNum;
    public int pageSize;
}
