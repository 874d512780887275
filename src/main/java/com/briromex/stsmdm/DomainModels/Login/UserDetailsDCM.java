/*
 * Empty and package-private, so only this package can refer to it.
 */
package com.briromex.stsmdm.DomainModels.Login;

class UserDetailsDCM {
}
