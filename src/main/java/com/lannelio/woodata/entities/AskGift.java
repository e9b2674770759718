/*
 * Serializable gift data with boxed fields, so any field can be null. toString prints every field,
 * with giftId shown under the label "id".
 */
package com.lannelio.woodata.entities;

import java.io.Serializable;

public class AskGift implements Serializable {

    public Long giftId;
    public String iconUrl;
    public Integer diamondNumber;
    public Long integral;
    public String anchorGiftName;
    public String anchorGiftDesc;
    public String userGiftName;
    public String userGiftDesc;

    @Override
    public String toString() {
        // Null fields print as "null", and string fields are wrapped in single quotes.
        return "AskGift{" + "id=" + giftId + ", iconUrl='" + iconUrl + '\'' + ", diamondNumber=" + diamondNumber + ", integral=" + integral + ", anchorGiftName='" + anchorGiftName + '\'' + ", anchorGiftDesc='" + anchorGiftDesc + '\'' + ", userGiftName='" + userGiftName + '\'' + ", userGiftDesc='" + userGiftDesc + '\'' + '}';
    }
}
