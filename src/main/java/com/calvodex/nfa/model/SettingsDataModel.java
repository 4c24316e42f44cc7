package com.calvodex.nfa.model;

/**
 * One row of the privacy and security list: title, description ("" for none) and switch state.
 */
public class SettingsDataModel {
    public String title;
    public String description;
    public boolean status;

    public SettingsDataModel(String title, String description, boolean status) {
        this.title = title;
        this.description = description;
        this.status = status;
    }
}
