/*
 * Converts between permission wrappers and their plain permission strings.
 */
package com.evtenix.shopper.android.ui.permissions.mappers

import com.evtenix.shopper.android.ui.permissions.viewmodel.PermissionWrapper

object PermissionViewMapper {

    fun mapToDomain(permissionWrapperList: List<PermissionWrapper>): List<String> =
        permissionWrapperList.map { it.permission }

    /**
     * Keeps only wrappers whose string appears in permissionList, in wrapper-list order; strings
     * with no matching wrapper are dropped.
     */
    fun fromDomain(permissionList: List<String>, permissionWrapperList: List<PermissionWrapper>) =
        permissionWrapperList.filter { permissionList.contains(it.permission) }
}
