package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

/** Users shown in the popular page's hot header, and whether the batch greeting is still open today. */
public class GetRandomUser4Banner {
    public boolean allowBatchHi;
    public List<UserBean> users;
}
