/*
 * A plain mutable holder with a getter and setter for each field and no logic. Every field is a
 * String, including those that read as numbers such as speeds, utilisation and counts, so callers
 * parse them where they need numbers. Any field not set stays null.
 */
package com.calvodex.nfa_core.model;

/**
 * One device or interface row of the inventory lists, as parsed from the server and stored in the
 * inventory table.
 */
public class Inventory {

    /**
     * None of these is checked or normalised when set, so an empty string and null stay distinct.
     */
    private String ID, name, rName, alert, infCount, status, ip, category, parentId;
    /**
     * The traffic figures for each direction are stored exactly as given, with no conversion or
     * rounding here.
     */
    private String speedIn, speedOut, utilIn, utilOut, pktcount, wlcStatus;

    public String getID() { return ID; }
    public void setID(String ID) { this.ID = ID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * The accessors keep the lower-case letter after get and set, as getrName, setrName,
     * getpktcount and setpktcount do, so callers must use these exact names.
     */
    public String getrName() { return rName; }
    public void setrName(String rName) { this.rName = rName; }
    public String getAlert() { return alert; }
    public void setAlert(String alert) { this.alert = alert; }
    public String getInfCount() { return infCount; }
    public void setInfCount(String infCount) { this.infCount = infCount; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getSpeedIn() { return speedIn; }
    public void setSpeedIn(String speedIn) { this.speedIn = speedIn; }
    public String getSpeedOut() { return speedOut; }
    public void setSpeedOut(String speedOut) { this.speedOut = speedOut; }
    public String getUtilIn() { return utilIn; }
    public void setUtilIn(String utilIn) { this.utilIn = utilIn; }
    public String getUtilOut() { return utilOut; }
    public void setUtilOut(String utilOut) { this.utilOut = utilOut; }
    public String getpktcount() { return pktcount; }
    public void setpktcount(String pktcount) { this.pktcount = pktcount; }
    public String getWlcStatus() { return wlcStatus; }
    public void setWlcStatus(String wlcStatus) { this.wlcStatus = wlcStatus; }
}
