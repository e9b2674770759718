/*
 * Holds the views of a report panel as final fields: a container, a block icon, a not-interested
 * view, a report view and a select text. An int type records how the panel was built.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j1.BaseBinding;

public final class ReportPanelBinding implements BaseBinding {

    /**
     * 0 when bindUserCard builds the panel; 2 whenever the five-argument constructor is used;
     * otherwise whatever value the caller passes to the six-argument constructor.
     */
    public final int type;

    public final ViewGroup container;

    public final ImageView blockIcon;

    public final View noInterested;

    public final View report;

    public final TextView selectText;

    public ReportPanelBinding(ViewGroup rlReport, ImageView ivBlock, View ivNoInterested, View ivReport, TextView tvSelect, int type) {
        this.type = type;
        this.container = rlReport;
        this.blockIcon = ivBlock;
        this.noInterested = ivNoInterested;
        this.report = ivReport;
        this.selectText = tvSelect;
    }

    /**
     * Returns the container cast to RelativeLayout for every type value; a container that is some
     * other ViewGroup raises ClassCastException here.
     */
    public final RelativeLayout a() {
        switch (type) {
            case 0:
                return (RelativeLayout) this.container;
            default:
                return (RelativeLayout) this.container;
        }
    }

    /**
     * Fixes type at 2; the fourth argument goes to selectText and the fifth to report, the reverse
     * of their order in the other constructor.
     */
    public ReportPanelBinding(RelativeLayout root, ImageView blockIcon, ImageView noInterested, TextView selectText, TextView report) {
        this.type = 2;
        this.container = root;
        this.blockIcon = blockIcon;
        this.noInterested = noInterested;
        this.selectText = selectText;
        this.report = report;
    }
}
