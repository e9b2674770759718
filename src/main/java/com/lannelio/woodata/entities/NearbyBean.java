package com.lannelio.woodata.entities;

import java.io.Serializable;

/** A user near me, as the nearby list gives it (the distance is the server's text). */
public class NearbyBean implements Serializable {
    public String userStringId;
    public String imId;
    public String nickname;
    public int age;
    public String country;
    public String smallIcon;
    public boolean online;
    public boolean busy;
    public boolean hi;
    public String distance;
}
