package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.GoddessRankRe;

import java.util.List;

/** The goddess rank list as the view model hands it to the screen. */
public class GoddessRankListWrapBean {
    public List<GoddessRankRe> list;
}
