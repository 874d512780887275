/*
 * Serializable response wrapper holding serializer settings and a payload of type T under either
 * Data or data.
 */
package com.briromex.stsmdm.BaseModel;

import java.io.Serializable;

public class BaseAPIResponseModel<T> implements Serializable
{
    public int MaxJsonLength;
    public int RecursionLimit;
    public int JsonRequestBehavior;
    public String ContentEncoding;
    public String ContentType;
    public T Data;

    public T data;
}
