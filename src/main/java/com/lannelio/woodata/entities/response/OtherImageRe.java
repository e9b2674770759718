package com.lannelio.woodata.entities.response;

/** A photo on another user's profile: the full image and its thumbnail. */
public class OtherImageRe {
    public String imageUrl;
    public String thumbUrl;
}
