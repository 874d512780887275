/*
 * Serializable holder for an API error's message, details, URL and log id.
 */
package com.briromex.stsmdm.BaseModel;

import java.io.Serializable;

public class BaseAPIErrorModel implements Serializable
{
    public String error;
    public String errorDetails;
    public String errorURL;
    public int errorLogId;
}
