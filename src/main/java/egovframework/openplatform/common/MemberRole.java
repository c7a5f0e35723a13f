/*
 * Declares the two member role constants, ordinary user and administrator.
 */
package egovframework.openplatform.common;

public enum MemberRole {

    ROLE_USER,
    ROLE_ADMIN

}
