/*
 * Pairs an id with a title; both fields are public and mutable.
 */
package com.briromex.stsmdm.GenericModels;

public class GenericSpinnerModel {
    public String id;
    public String title;

    public GenericSpinnerModel(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
