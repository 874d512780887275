/*
 * Callbacks through which a row adapter passes a tapped position.
 */
package com.briromex.stsmdm.ActivitiesPkg.CCH.Interface;

public interface CchInterface {

    void deleteCch(int pos);

    void updateCch(int pos);
}
