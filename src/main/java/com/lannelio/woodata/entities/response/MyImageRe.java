/*
 * Describes one image by its id, its full URL and its thumbnail URL.
 */
package com.lannelio.woodata.entities.response;

public class MyImageRe {
    public String imageUrl;
    public String thumbUrl;
    public String imageId;
}
