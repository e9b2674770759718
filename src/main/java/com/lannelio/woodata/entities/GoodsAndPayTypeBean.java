package com.lannelio.woodata.entities;

import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.PayListRe;

import java.util.List;

/**
 * Goods and pay types delivered together.
 */
public class GoodsAndPayTypeBean {
    public GoodReV2 goodReV2;
    public List<PayListRe> payListReList;
}
