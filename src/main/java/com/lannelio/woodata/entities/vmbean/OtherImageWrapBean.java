package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.OtherImageRe;

import java.util.List;

/** Another user's photos as one value for the profile's observers. */
public class OtherImageWrapBean {
    public List<OtherImageRe> list;
}
