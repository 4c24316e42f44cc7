/*
 * Holds one widget's descriptive attributes as plain public fields with getters and setters. It
 * also keeps a fixed array of up to ten widget ids, which setWidgetIdList fills in order. The
 * per-object counter widgetIdCount tracks the next free slot. The static allWidgetIdCount is
 * shared by every Widget and grows with each id appended to any of them.
 */
package com.calvodex.nfa.model;

public class Widget {
    public String widgetId = null;
    public String widgetName = null;
    public int category = 0;
    public String dashboardId = null;
    /**
     * Static, so there is one running total across all Widget objects, and nothing shown here
     * resets it.
     */
    public static int allWidgetIdCount = 0;
    public  String wid = null;
    public  String wdesc = null;
    public  String wname = null;
    public  String wcolid = null;
    public  String wtype = null;
    public  String wwidgetid = null;
    public  String wwidgetuniquename = null;
    /**
     * Capacity is fixed at 10 and unused slots stay null. The getter returns this same array, so
     * callers see nulls after the filled entries.
     */
    public String[] widgetIdList = new String[10];
    /**
     * Index of the next free slot in widgetIdList, which is also the number of ids stored so far
     * in this Widget.
     */
    private int widgetIdCount = 0;






    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Appends at this Widget's next free slot and then advances it, never replacing an earlier id.
     * Once this Widget holds 10 ids the next call throws ArrayIndexOutOfBoundsException.
     */
    public void setWidgetIdList(String widgetIdList) {
        this.widgetIdList[widgetIdCount] = widgetIdList;
        // The array store above throws before either counter moves, so a rejected eleventh id
        // leaves both counts at their previous values.
        widgetIdCount += 1;
        allWidgetIdCount+=1;
    }

    public String[] getWidgetIdList() {
        return widgetIdList;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDashboardId() {
        return dashboardId;
    }

    public void setDashboardId(String dashboardId) {
        this.dashboardId = dashboardId;
    }

    public void setwid(String id) {
        wid = id;

    }

    public String getwid() {
      return wid;
    }

    public void setwdesc(String desc) {
        wdesc = desc;

    }

    public String getwdesc() {
        return wdesc;
    }

    public String getwname() {
        return wname;
    }

    public String getwcolid() {
        return wcolid;
    }

    public String getwwidgetid() {
        return wwidgetid;
    }

    public String getwtype() {
        return wtype;
    }

    public String getwwidgetuniquename() {
        return wwidgetuniquename;
    }

    public void setwname(String wname) {
        this.wname = wname;
    }

    public void setwcolid(String wcolid) {
        this.wcolid = wcolid;
    }

    public void setwtype(String wtype) {
        this.wtype = wtype;
    }

    public void setwwidgetid(String wwidgetid) {
        this.wwidgetid = wwidgetid;
    }

    public void setwwidgetuniquename(String wwidgetuniquename) {
        this.wwidgetuniquename = wwidgetuniquename;
    }
}
