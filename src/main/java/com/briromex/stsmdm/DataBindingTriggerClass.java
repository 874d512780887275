package com.briromex.stsmdm;

/**
 *  This class will be used to trigger data binding generation upon build.
 */
public class DataBindingTriggerClass {

}
