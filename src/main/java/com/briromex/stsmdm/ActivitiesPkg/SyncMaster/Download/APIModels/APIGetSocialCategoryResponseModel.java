/*
 * Gson response wrapper holding the social category list read from key socialCategory.
 */
package com.briromex.stsmdm.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.stsmdm.DomainModels.GetAllMasterPkg.SocialCategory;

import java.io.Serializable;
import java.util.List;

public class APIGetSocialCategoryResponseModel implements Serializable
{
    public List<SocialCategory> socialCategory;
}
