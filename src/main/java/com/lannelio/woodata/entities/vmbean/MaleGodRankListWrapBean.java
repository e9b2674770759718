package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.MaleGodRankRe;

import java.util.List;

/** The male rank list as the view model hands it to the screen. */
public class MaleGodRankListWrapBean {
    public List<MaleGodRankRe> list;
}
