/*
 * Holds a single public title string and nothing else.
 */
package com.briromex.stsmdm.RetrofitUrl;

public class ModelUrl {
    public String title;
}
