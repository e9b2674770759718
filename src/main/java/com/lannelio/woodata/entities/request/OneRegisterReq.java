/*
 * Registration request built from age and gender; the constructor also reads aaid from ViewFinder
 * when the object is created.
 */
package com.lannelio.woodata.entities.request;

import app.util.ViewFinder;

public class OneRegisterReq {

    public String aaid;
    public int age;
    public String gender;

    public OneRegisterReq(int age, String gender) {
        this.age = age;
        this.gender = gender;
        this.aaid = ViewFinder.getAaid();
    }
}
