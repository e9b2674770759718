package com.lannelio.woodata.entities.vmbean;

/** A rating tag; check marks it chosen. */
public class RateTagBean {
    public int id;
    public String name;
    public boolean check;
}
