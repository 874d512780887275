package com.briromex.stsmdm.ActivitiesPkg.landing_pkg.Models;

public class GridItem {
    private String name;
    private int image;

    // id is not read: the landing screen dispatches by grid position
    public GridItem(String name, int image, int id) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
