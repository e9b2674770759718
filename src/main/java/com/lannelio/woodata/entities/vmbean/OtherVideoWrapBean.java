package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.OtherVideoRe;

import java.util.List;

/** Another user's videos as one value for the profile's observers. */
public class OtherVideoWrapBean {
    public List<OtherVideoRe> list;
}
