package com.spark.chat.ui.report;

/** One report reason as a list row; check marks the chosen one. */
public class ReportEntity {
    public String title;
    public boolean check;
}
