package com.lannelio.woodata.entities.response;

import java.util.List;

/** One page of system messages. */
public class SystemMsgRe {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One system message; its content is html that may link to the VIP screen. */
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
