package com.lannelio.woodata.entities;

import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.LevelData;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the server describes one: ids, profile, presence, level and call prices.
 */
public class UserBean implements Serializable {
    public long userId;
    public String userStringId;
    public String imId;
    /** The account and id of the anchor that actually takes the call, when the server assigns one. */
    public String realAccid;
    public long realUserId;
    public String type;
    public String nickname;
    public int age;
    public String gender;
    public String sign;
    public String country;
    public String nationalFlagUrl;
    public String icon;
    public String smallIcon;
    public String middleIcon;
    public boolean online;
    public boolean busy;
    public boolean hi;
    public boolean followed;
    public LevelData levelData;
    public List<CallPrice> priceItems;
    public int recentVisitorSize;
    public List<String> recentVisitorAvatarUrls;
}
