package com.lannelio.woodata.entities.response;

import java.util.List;

/**
 * Goods answer of the two-request chain (goods, then pay types).
 */
public class GoodReV2 {
    public List<GoodsRe> goods;
}
