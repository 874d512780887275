/*
 * An empty Serializable request body that declares no fields of its own.
 */
package com.briromex.stsmdm.APIModels.APIGetAllMaster;

import java.io.Serializable;

public class APIGetAllMasterRequest implements Serializable {
}
