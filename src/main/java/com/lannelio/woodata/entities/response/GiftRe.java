package com.lannelio.woodata.entities.response;

/**
 * A gift of the gift panel as the server lists it: id, picture, name and price in diamonds.
 */
public class GiftRe {
    public long id;
    public String image;
    public String name;
    public int price;
}
