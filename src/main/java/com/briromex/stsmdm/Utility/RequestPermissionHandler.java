/*
 * An empty public class that declares no fields, methods or constructors of its own.
 */
package com.briromex.stsmdm.Utility;

public class RequestPermissionHandler {
}
